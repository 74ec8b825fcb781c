/*
 * A callback that records the native-pay-shown analytics event through the view model's analytics.
 */
package app.booking.offer

import app.main.common.track
import app.main.core.analytics.events.NativePayShownEvent

class NativePayShownFunction(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        track(viewModel, viewModel.analytics, NativePayShownEvent)
    }
}
