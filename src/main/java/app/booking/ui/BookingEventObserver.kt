/*
 * Refreshes the activity's bottom sheet the first time each event's content is read, and skips
 * events that were already handled.
 */
package app.booking.ui

import androidx.lifecycle.Observer
import app.common.Event
import com.belronex.booking.presentation.BookingActivity

class BookingEventObserver<T>(
    private val activity: BookingActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        val itemsEs = (value as Event<*>).getContentIfNotHandled() as NoOpHolder?

        if (itemsEs != null) {
            activity.updateBottomSheetForFragment()
        }
    }
}
