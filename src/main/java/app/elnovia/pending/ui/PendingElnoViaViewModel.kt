/*
 * Chooses the pending booking screen's next step each time the base view model calls
 * onReadyForStepChange. Completed and assigned bookings go straight to their callbacks. Otherwise
 * the waiting type is fetched and routed to the waiting-confirmation or assigning-driver callback.
 * The base class receives the shared use cases and callbacks plus the polling interval.
 * assigningAttempts is the only state kept here, and it persists across calls.
 */
package app.elnovia.pending.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.BookingStatus3
import app.booking.usecase.FetchBookingUseCase
import app.common.isAssigned
import app.common.isCompleted
import app.common.result.DataState
import app.domain.cancelbooking.CancelBookingUseCase
import app.domain.waitingtype.GetBookingWaitingTypeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import elnovia.presentation.BaseElnoViaViewModel

class PendingElnoViaViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchBookingUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchBookingUseCase,
    cancelBookingUseCase: CancelBookingUseCase,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onBookingCancelled: suspend () -> Unit,
    onDismiss: suspend () -> Unit,
    onBookingUpdated: suspend () -> Unit,
    private val getBookingWaitingTypeUseCase: GetBookingWaitingTypeUseCase,
    private val onAssigningDriver: () -> Unit,
    private val onWaitingConfirmation: () -> Unit,
    private val onBookingComplete: () -> Unit,
    private val onBookingAssigned: () -> Unit
) : BaseElnoViaViewModel(
    application,
    fetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase,
    cancelBookingUseCase,
    trackAnalyticsEventUseCase,
    onBookingCancelled,
    onDismiss,
    onBookingUpdated
) {
    /**
     * Polls every 2000 ms; the base class reads it through getRefreshIntervalMs.
     */
    private val pollIntervalMillis = 2000L

    override fun getRefreshIntervalMs(): Long = pollIntervalMillis

    /**
     * Nothing here resets it, so once it passes 2, every later failed lookup falls back to
     * onAssigningDriver.
     */
    private var assigningAttempts = 0

    override suspend fun onReadyForStepChange() {
        when {
            // Completed is checked before assigned, so a booking matching both goes to
            // onBookingComplete. A null booking falls through to the else branch.
            booking?.isCompleted() == true -> onBookingComplete()
            booking?.isAssigned() == true -> onBookingAssigned()
            else -> {
                // It is incremented before the launch. On the third unresolved call it becomes 3,
                // the first value that passes the error check.
                assigningAttempts += 1

                // Callbacks in this block run on a Default dispatcher thread, not on the thread
                // that called onReadyForStepChange.
                viewModelScope.launch(Dispatchers.Default) {
                    when (
                        val dataState = getBookingWaitingTypeUseCase.execute()) {
                        is DataState.Success -> when (dataState.data) {
                            BookingStatus3.WAITING_CONFIRMATION -> onWaitingConfirmation()
                            // Any other successful value does nothing, and the screen stays as it
                            // is until the next call.
                            BookingStatus3.ASSIGNING_DRIVER -> onAssigningDriver()
                            else -> Unit
                        }
                        is DataState.Error -> {
                            // After repeated failures, fall back to the assigning-driver step.
                            if (assigningAttempts > 2) onAssigningDriver()
                        }
                    }
                }
            }
        }
    }
}
