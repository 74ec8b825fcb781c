/*
 * Cancellation-reason list for the history confirmation screen that reuses the base reason-list
 * behaviour and only adds analytics: submitting a reason records its text, and each refresh
 * records that the options were viewed.
 */
package app.history.cancellation

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.events.CancellationOptionSubmittedEvent
import app.analytics.events.CancellationOptionViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.cancellationreason.CancellationReasonViewModel
import domain.cancelreasons.CancelReasonsProvider
import app.domain.model.CancelReason
import app.util.trackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryConfirmationCancellationReasonListViewModel(
        application: Application,
        onDismiss: suspend () -> Unit,
        fetchCancellationReasonsUseCase: CancelReasonsProvider,
        val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : CancellationReasonViewModel(application, fetchCancellationReasonsUseCase, onDismiss) {
    /**
     * This override only sends the submitted event with the reason text; it does not call the
     * cancel-booking use case itself.
     */
    override suspend fun submitReason(domainCancellationReason: CancelReason) {
        trackAnalyticsEventUseCase.trackEvent(
                CancellationOptionSubmittedEvent(reason = domainCancellationReason.reason)
        )
    }

    override fun refresh() {
        // The event is sent on the IO dispatcher inside viewModelScope, so refresh returns at once
        // and the tracking stops if the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.trackEvent(
                    CancellationOptionViewedEvent
            )
        }
    }
}
