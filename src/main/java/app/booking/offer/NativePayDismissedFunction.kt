/*
 * A callback that records the native-pay-dismissed analytics event through the view model's
 * analytics.
 */
package app.booking.offer

import app.main.common.track
import app.main.core.analytics.events.NativePayDismissedEvent

class NativePayDismissedFunction(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        track(viewModel, viewModel.analytics, NativePayDismissedEvent)
    }
}
