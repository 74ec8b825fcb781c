/*
 * Drives a payment authorization screen by polling the current booking every five seconds and
 * reacting to its status: confirming the booking, confirming the payment, finishing, or showing an
 * error. A Timer runs PollingTask on its own thread, and each tick launches a coroutine in
 * viewModelScope that fetches the booking. Two job slots, pollingJob and redirectJob, keep a tick
 * from starting a confirm step while one is held. The first error stops the timer, cancels both
 * jobs and sets errorShown, which blocks later dialogs and any restart of polling.
 */
package app.booking.paymentauthorization

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.PaymentFailedAnalyticsEvent
import app.analytics.booking.PaymentRefreshAnalyticsEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.current.BookingResult
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase as ClearCurrentBookingIdUseCase
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.common.Event
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.TabViewModel
import app.usecase.createbooking.ConfirmBookingUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.util.GenericDialogErrorEvent
import app.util.PreauthErrorEvent
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.stripe.android.Stripe
import android.content.Intent
import usecase.confirmpayment.ConfirmPaymentUseCase
import usecase.paymentredirect.PaymentRedirectPromptStore

abstract class PaymentAuthorizationViewModel(
    application: Application,
    private val confirmBookingUseCase: ConfirmBookingUseCase,
    private val confirmPaymentUseCase: ConfirmPaymentUseCase,
    private val clearCurrentBookingIdUseCase: ClearCurrentBookingIdUseCase,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val onBookingConfirmed: (suspend () -> Unit)?,
    private val onDismiss: (suspend () -> Unit)?,
    private val onGenericError: (suspend () -> Unit)?,
    private val onPreAuthError: (() -> Unit)?,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val hasSeenPaymentRedirectPromptUseCase: PaymentRedirectPromptStore
) : TabViewModel(application) {
    /**
     * Holds the async confirmBooking; it stays set after completion, so PollingTask never starts a
     * second one while it is held.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the async confirmPayment; it is cleared when that job completes.
     */
    private var redirectJob: Job? = null
    internal var bookingId: String? = null
    internal var paymentReference: String? = null
    /**
     * Never reset in this class, so after the first error no further dialog is posted and
     * startPolling does nothing.
     */
    internal var errorShown: Boolean = false
    /**
     * The last placed booking seen by a poll; it is set to null when the booking turns out not to
     * be placed.
     */
    protected var pendingAuthorization: DomainBooking? = null
    val resultEvents = MutableLiveData<Event<RedirectPromptAction>>()
    /**
     * Null whenever no polling is scheduled; startPolling relies on this so it never creates a
     * second Timer.
     */
    private var refreshTimer: Timer? = null

    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no onDismiss callback nothing happens, and the pending jobs are not cancelled
            // either.
            onDismiss?.let { dismiss ->
                cancelPendingJobs()
                dismiss()
            }
        }
    }

    private fun cancelPendingJobs() {
        redirectJob?.cancel()
        redirectJob = null
        pollingJob?.cancel()
        pollingJob = null
    }

    abstract suspend fun trackOnBookingCompletion()

    private suspend fun confirmBooking(id: String) {
        // Success needs no action here because the next poll picks up the new status; an error
        // opens the generic dialog.
        when (confirmBookingUseCase.confirmBooking(id)) {
            is DataState.Success<*> -> {
            }
            is DataState.Error -> {
                showGenericError()
            }
        }
    }

    internal suspend fun confirmPayment() {
        // Polling stops here and this method never restarts it, so after a Loading result only
        // handleActivityResult or refresh calls startPolling again.
        stopPolling()
        // A missing id or reference is passed on as an empty string.
        val result = confirmPaymentUseCase.checkPaymentStatus(bookingId.orEmpty(), paymentReference.orEmpty())
        when (result) {
            is ViewState.Loading -> {}
            is ViewState.Error -> showPreAuthError()
        }
    }

    private suspend fun onBookingConfirmed() {
        // The subclass's trackOnBookingCompletion must return before polling stops and the callback
        // runs.
        trackOnBookingCompletion()
        // With no callback, tracking still runs but polling keeps going, so later ticks call this
        // again.
        onBookingConfirmed?.let { confirm ->
            stopPolling()
            confirm.invoke()
        }
    }

    private fun onErrorDismissed() {
        viewModelScope.launch(Dispatchers.IO) {
            onGenericError?.invoke()
        }
    }

    private fun onPreAuthErrorDismissed() {
        viewModelScope.launch(Dispatchers.IO) {
            onDismiss?.invoke()
        }
        // This runs at once on the caller's thread, while onDismiss runs in a launched coroutine,
        // so their order is not fixed.
        onPreAuthError?.invoke()
    }

    fun showGenericError() {
        cancelPendingJobs()
        stopPolling()
        // Jobs and the timer are stopped on every call, but the analytics event and the dialog
        // happen only for the first error.
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) {
                trackAnalyticsEventUseCase.track(PaymentFailedAnalyticsEvent)
            }
            // postValue is used because callers run on IO or other non-main threads.
            errorEvents.postValue(
                Event(
                    GenericDialogErrorEvent(
                        onDismiss = ::onErrorDismissed
                    )
                )
            )
        }
        errorShown = true
    }

    fun showPreAuthError() {
        cancelPendingJobs()
        stopPolling()
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) {
                trackAnalyticsEventUseCase.track(PaymentFailedAnalyticsEvent)
            }
            errorEvents.postValue(Event(PreauthErrorEvent(::onPreAuthErrorDismissed)))
        }
        errorShown = true
    }

    @Synchronized
    fun startPolling() {
        // Reads refreshTimer under the same lock as stopPolling, so a concurrent stop and start
        // cannot leave two timers.
        if (!errorShown && refreshTimer == null) {
            refreshTimer = Timer().apply {
                // A delay of 0 makes the first tick fire immediately, then every 5000 ms: ticks at
                // 0 s, 5 s, 10 s and so on.
                scheduleAtFixedRate(PollingTask(), 0, POLLING_INTERVAL_MS)
            }
        }
    }

    @Synchronized
    fun stopPolling() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }

    /**
     * The bank's page answers through the activity: a confirmed payment goes back to polling (the
     * booking then asks for its confirmation), a refused one shows the pre-authorization error.
     */
    suspend fun handleActivityResult(requestCode: Int, data: Intent?) {
        // Any other request code, or a missing Intent, is ignored.
        if (requestCode != Stripe.PAYMENT_REQUEST_CODE || data == null) return
        when (confirmPaymentUseCase.confirmPaymentResult(requestCode, data)) {
            is ViewState.Loading -> startPolling()
            is ViewState.Error -> showPreAuthError()
        }
    }

    /** The redirect prompt, once closed, is not shown again. */
    suspend fun dismissAuthorization() {
        hasSeenPaymentRedirectPromptUseCase.markPaymentRedirectPromptSeen()
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) { trackAnalyticsEventUseCase.track(PaymentRefreshAnalyticsEvent) }
        viewModelScope.launch(Dispatchers.IO) {
            val result = hasSeenPaymentRedirectPromptUseCase.hasSeenPaymentRedirectPrompt()
            // A failed read is treated like a seen prompt, so polling starts without showing it.
            if (result is DataState.Success<Boolean>) {
                if (!result.data) {
                    // Polling is not started here; the prompt is shown first.
                    resultEvents.postValue(Event(RedirectPromptAction))
                } else {
                    startPolling()
                }
            } else {
                startPolling()
            }
        }
    }

    // Periodically fetches the current booking and reacts to its status
    inner class PollingTask : TimerTask() {
        override fun run() {
            val currentPollingJob = pollingJob
            // The tick is skipped only when both slots are set and at least one job is still
            // running; for example, a completed pollingJob with a running redirectJob skips the
            // fetch.
            if (currentPollingJob == null || redirectJob == null ||
                (currentPollingJob.isCompleted && redirectJob?.isCompleted == true)
            ) {
                // Moves the work from the Timer thread into viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModelScope.launch {
                    val result = fetchCurrentBookingUseCase()
                    if (result is BookingResult.PlacedBooking) {
                        // Takes the booking from the result's first component.
                        val (booking) = result
                        pendingAuthorization = booking
                        // Any status not listed below shows the generic error.
                        when (booking.status) {
                            BookingStatus2.REQUIRES_BOOKING_CONFIRMATION -> {
                                // A completed pollingJob is still non-null, so a booking that
                                // stays in this status is not confirmed again.
                                if (pollingJob == null) {
                                    pollingJob = viewModelScope.async(Dispatchers.IO) {
                                        confirmBooking(booking.bookingId.orEmpty())
                                    }
                                }
                            }
                            BookingStatus2.REQUIRES_PAYMENT_CONFIRMATION -> {
                                if (redirectJob == null) {
                                    val job = viewModelScope.async(Dispatchers.IO) {
                                        confirmPayment()
                                    }
                                    redirectJob = job
                                    // Clearing the slot on completion lets a later
                                    // payment-confirmation tick start another confirmPayment.
                                    // pollingJob is cleared only by cancelPendingJobs, so
                                    // confirmBooking runs once per polling session.
                                    job.invokeOnCompletion { redirectJob = null }
                                }
                            }
                            // Every tick that sees one of these statuses launches
                            // onBookingConfirmed again until a callback stops polling.
                            BookingStatus2.ASSIGNING_DRIVER, BookingStatus2.UPCOMING_BOOKING, BookingStatus2.PICKING_UP,
                            BookingStatus2.ARRIVED_AT_PICKUP, BookingStatus2.DROPPING_OFF, BookingStatus2.COMPLETED ->
                                viewModelScope.launch(Dispatchers.IO) {
                                    onBookingConfirmed()
                                }

                            else -> showGenericError()
                        }
                    } else if (result is BookingResult.NotPlacedBooking) {
                        // A booking that is not placed ends the flow with the generic error and
                        // forgets the pending booking.
                        showGenericError()
                        pendingAuthorization = null
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Five seconds between polling ticks.
         */
        private const val POLLING_INTERVAL_MS = 5000.toLong()
    }
}
