/*
 * Runs a callback whenever an observed Event still yields unhandled content; the payload itself is
 * ignored.
 */
package app.tips.strip

import androidx.lifecycle.Observer
import app.common.Event

class TipsObserver<T>(
    private val callback: () -> Unit,
) : Observer<T> {

    override fun onChanged(value: T) {
        (value as Event<*>).getContentIfNotHandled()?.let {
            callback.invoke()
        }
    }
}
