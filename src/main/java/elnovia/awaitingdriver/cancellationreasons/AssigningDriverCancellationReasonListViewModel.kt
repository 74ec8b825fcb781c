/*
 * Cancellation-reason list for the driver-assignment stage. It hands the application, reasons
 * provider and dismiss callback to the shared base class and adds analytics tracking in its two
 * overrides.
 */
package elnovia.awaitingdriver.cancellationreasons

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.ride.AssigningDriverCancellationReasonSubmitted
import app.analytics.ride.SearchDriverCancellationOptionViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.cancellationreason.CancellationReasonViewModel
import app.domain.model.CancelReason
import domain.cancelreasons.CancelReasonsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssigningDriverCancellationReasonListViewModel(
    application: Application,
    onDismiss: suspend () -> Unit,
    fetchCancellationReasonsUseCase: CancelReasonsProvider,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : CancellationReasonViewModel(
    application,
    fetchCancellationReasonsUseCase,
    onDismiss
) {

    /**
     * Reports a submission event with the chosen reason's text; this override does nothing else
     * with the reason.
     */
    override suspend fun submitReason(domainCancellationReason: CancelReason) {
        trackAnalyticsEventUseCase.track(AssigningDriverCancellationReasonSubmitted(domainCancellationReason.reason))
    }

    /**
     * No super call is made, so a refresh here only sends the option-viewed event.
     */
    public override fun refresh() {
        // Runs on the IO dispatcher in viewModelScope, so tracking is cancelled when the view
        // model is cleared and does not block the caller.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(SearchDriverCancellationOptionViewed)
        }
    }
}
