/*
 * A listener that records the same native-pay-dismissed analytics event through the view model's
 * analytics.
 */
package app.booking.offer

import app.main.common.track
import app.main.core.analytics.events.NativePayDismissedEvent

class NativePayDismissedListener(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        track(viewModel, viewModel.analytics, NativePayDismissedEvent)
    }
}
