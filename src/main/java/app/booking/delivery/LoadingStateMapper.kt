/*
 * Maps loader events to a loading flag: true for DeliveryLoaderEvent, false for other loader
 * input, null once already handled.
 */
package app.booking.delivery

import androidx.arch.core.util.Function
import app.common.Event
import app.util.DeliveryLoaderEvent
import app.util.LoaderInput

internal object LoadingStateMapper : Function<Event<LoaderInput>, Boolean?> {

    override fun apply(inputEvent: Event<LoaderInput>): Boolean? {
        return inputEvent.getContentIfNotHandled()?.let { it is DeliveryLoaderEvent }
    }
}
