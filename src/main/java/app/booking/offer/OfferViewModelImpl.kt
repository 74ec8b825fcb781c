/*
 * The callbacks are bound to OfferViewModelImpl. One tracks a coverage error, one handles a failed
 * offer load by reselecting the current offer and tracking the failure, and one suspending block
 * submits an offer captured when it was built.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import app.main.common.track
import app.analytics.booking.CoverageNativeErrorViewed
import app.main.core.analytics.events.OfferLoadFailedEvent
import app.booking.core.model.Offer2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ShowUnavailableAction(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        track(viewModel, viewModel.analytics, CoverageNativeErrorViewed)
    }
}

class OfferErrorHandler(private val viewModel: OfferViewModelImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // This records the current offer's id, or null when no offer is selected, before the
        // reselection starts.
        viewModel.selectedOfferId = viewModel.selectedOffer?.id
        // The reselection runs on IO in viewModelScope, so the tracking below does not wait for
        // it.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.offerItemSelected(viewModel.selectedOffer) }
        track(viewModel, viewModel.analytics, OfferLoadFailedEvent)
    }
}

class SubmitOfferCoroutine(
    private val viewModel: OfferViewModelImpl,
    private val offer: Offer2?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The submitted offer was fixed at construction, unlike NativePayAcceptedFunction, which
        // reads selectedOffer when its coroutine runs.
        viewModel.submitOffer(offer)
    }
}
