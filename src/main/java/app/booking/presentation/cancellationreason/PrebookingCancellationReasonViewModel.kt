/*
 * Adapts the shared cancellation-reason view model for prebookings, where submitting a reason and
 * refreshing the list only send analytics events. The reason provider and dismiss callback go
 * straight to CancellationReasonViewModel. submitReason tracks on the caller's coroutine, while
 * refresh launches its own IO coroutine in viewModelScope.
 */
package app.booking.presentation.cancellationreason

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.booking.BookingCancelReasonEvent
import app.analytics.booking.CancelReasonListRefreshEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.cancellationreason.CancellationReasonViewModel
import app.domain.model.CancelReason
import domain.cancelreasons.CancelReasonsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrebookingCancellationReasonViewModel(
    application: Application,
    onDismiss: suspend () -> Unit,
    fetchCancellationReasonsUseCase: CancelReasonsProvider,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : CancellationReasonViewModel(application, fetchCancellationReasonsUseCase, onDismiss) {

    override suspend fun submitReason(reason: CancelReason) {
        trackAnalyticsEventUseCase.track(
            BookingCancelReasonEvent(
                reason = reason.reason,
            )
        )
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(
                CancelReasonListRefreshEvent
            )
        }
    }

}
