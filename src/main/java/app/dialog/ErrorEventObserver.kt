/*
 * Observes error events and shows each unhandled one as an error dialog. It does nothing when the
 * event was already consumed or no context was supplied.
 */
package app.dialog

import android.content.Context
import androidx.lifecycle.Observer
import app.common.Event
import app.passenger.common.showErrorDialog
import app.util.DialogEvent

class ErrorEventObserver(private val context: Context?) : Observer<Event<DialogEvent>> {
    override fun onChanged(it: Event<DialogEvent>?) {
        it?.getContentIfNotHandled()?.let { error ->
            context?.let { context ->
                showErrorDialog(context, error)
            }
        }
    }
}
