package app.booking.paymentauthorization

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.PaymentFailedAnalyticsEvent
import app.analytics.booking.PaymentRefreshAnalyticsEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.current.BookingResult
import app.booking.core.current.ClearCurrentBookingIdUseCase
import app.booking.core.model.CreateBookingResponse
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
import o.a.o0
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
    private var pollingJob: Job? = null
    private var redirectJob: Job? = null
    private var bookingId: String? = null
    private var paymentReference: String? = null
    private var errorShown: Boolean = false
    private var pendingAuthorization: DomainBooking? = null
    val resultEvents = MutableLiveData<Event<RedirectPromptAction>>()
    private var refreshTimer: Timer? = null

    override fun requestDismiss() {
        viewModelScope.launch(o0.b) {
            // Pending jobs are cancelled only when a dismiss callback exists.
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

    abstract suspend fun awaitAuthorization()

    private suspend fun confirmBooking() {
        when (confirmBookingUseCase.execute(null)) {
            is DataState.Success -> {
            }
            is DataState.Error -> {
                showGenericError()
            }
        }
    }

    private suspend fun confirmPayment() {
        // The timer stops here and restarts only through startPolling.
        stopPolling()
        val result = confirmPaymentUseCase.checkPaymentStatus(bookingId, paymentReference)
        when (result) {
            is ViewState.Loading -> {}
            is ViewState.Error -> showPreAuthError()
        }
    }

    private suspend fun onBookingConfirmed() {
        // The subclass's awaitAuthorization must return before polling stops and the callback
        // runs.
        awaitAuthorization()
        onBookingConfirmed?.let { confirm ->
            stopPolling()
            confirm.invoke()
        }
    }

    private fun onErrorDismissed() {
        viewModelScope.launch(o0.b) {
            onGenericError?.invoke()
        }
    }

    private fun onPreAuthErrorDismissed() {
        viewModelScope.launch(o0.b) {
            onDismiss?.invoke()
        }
        // Called at once, while onDismiss runs later in a launched coroutine.
        onPreAuthError?.invoke()
    }

    fun showGenericError() {
        // Jobs and the timer are stopped before the dialog so no later tick can act on the booking
        // behind it.
        cancelPendingJobs()
        stopPolling()
        if (!errorShown) {
            viewModelScope.launch(o0.b) {
                trackAnalyticsEventUseCase.track(PaymentFailedAnalyticsEvent)
            }
            errorEvents.j(
                Event(
                    GenericDialogErrorEvent(
                        onDismiss = ::onErrorDismissed
                    )
                )
            )
        }
        // Set after both error paths, so a second failure shows no second dialog or analytics
        // event and startPolling does nothing afterward.
        errorShown = true
    }

    fun showPreAuthError() {
        cancelPendingJobs()
        stopPolling()
        if (!errorShown) {
            viewModelScope.launch(o0.b) {
                trackAnalyticsEventUseCase.track(PaymentFailedAnalyticsEvent)
            }
            errorEvents.j(Event(PreauthErrorEvent(::onPreAuthErrorDismissed)))
        }
        errorShown = true
    }

    fun startPolling() {
        // The null check keeps a second refresh from starting a second timer.
        if (!errorShown && refreshTimer == null) {
            refreshTimer = Timer().apply {
                // An initial delay of 0 fetches at once, then every POLLING_INTERVAL_MS (5000 ms,
                // so ticks at 0, 5, 10 s).
                scheduleAtFixedRate(PollingTask(), 0, POLLING_INTERVAL_MS)
            }
        }
    }

    fun stopPolling() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun refresh() {
        viewModelScope.launch(o0.b) { trackAnalyticsEventUseCase.track(PaymentRefreshAnalyticsEvent) }
        viewModelScope.launch(o0.b) {
            val result = hasSeenPaymentRedirectPromptUseCase.hasSeenPrompt()
            if (result is DataState.Success) {
                // A user who has not seen the redirect prompt gets it instead of polling. A failed
                // lookup falls back to polling.
                if (!result.data) {
                    resultEvents.j(Event(RedirectPromptAction))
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
            // A fetch starts when either job slot is empty; with both set, one starts only when
            // I() holds for both jobs.
            if (currentPollingJob == null || redirectJob == null ||
                (currentPollingJob.I() && redirectJob?.I() == true)
            ) {
                // TimerTask.run executes on the Timer's own thread, so the fetch and the handling
                // of its result are moved into viewModelScope.
                viewModelScope.launch {
                    val result = fetchCurrentBookingUseCase()
                    if (result is BookingResult.PlacedBooking) {
                        val (booking) = result
                        when (booking.status) {
                            CreateBookingResponse.CreateBookingStatus.PAYMENT_NEEDS_AUTHORIZATION -> {
                                // Ticks every 5 s keep reporting the same status, so this guard
                                // stops repeated confirmBooking calls.
                                if (pollingJob == null) {
                                    pollingJob = viewModelScope.async(o0.b) {
                                        confirmBooking()
                                    }
                                }
                            }
                            CreateBookingResponse.CreateBookingStatus.AWAITING_REDIRECT -> {
                                if (redirectJob == null) {
                                    val job = viewModelScope.async(o0.b) {
                                        confirmPayment()
                                    }
                                    redirectJob = job
                                    // Clearing the slot on completion lets a later
                                    // AWAITING_REDIRECT tick start another confirmPayment.
                                    // pollingJob is cleared only by cancelPendingJobs, so
                                    // confirmBooking runs once per polling session.
                                    job.invokeOnCompletion { redirectJob = null }
                                }
                            }
                            CreateBookingResponse.CreateBookingStatus.AUTHORIZED,
                            CreateBookingResponse.CreateBookingStatus.COMPLETE ->
                                viewModelScope.launch(o0.b) {
                                    onBookingConfirmed()
                                }

                            else -> showGenericError()
                        }
                        // Keeps the last placed booking; cleared when no booking is placed.
                        pendingAuthorization = booking
                    } else if (result is BookingResult.NotPlacedBooking) {
                        showGenericError()
                        pendingAuthorization = null
                    }
                }
            }
        }
    }

    companion object {
        private const val POLLING_INTERVAL_MS = 5000.toLong()
    }
}
