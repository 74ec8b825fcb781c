/*
 * Keeps a current booking in sync with a backend for a screen and turns it into observable state.
 * refresh does a first fetch, then startPolling schedules a Timer whose BookingPollTask calls
 * fetchBookingDetails every interval, skipping a tick while refreshJob is still running. Each
 * fetched booking is stored in booking, posted to bookingLiveData and passed to
 * updateBookingState, which feeds trackingAvailable and stops everything when the booking is
 * cancelled. buttonState is derived from trackingAvailable and the tab-two visibility. cancelJobs
 * is the shared stop point for the refresh job and the timer, used on pause, dismissal,
 * cancellation and clearing.
 */
package elnovia.presentation

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ride.DriverOnTheWayToPickupRideCancelledViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent
import app.booking.core.current.BookingResult
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.usecase.FetchBookingUseCase
import app.callbacks.RefreshCallback
import app.callbacks.ScreenCallbacks
import app.common.Event
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.ButtonState
import app.dialog.DialogDefaultsA
import app.dialog.TabViewModel
import app.domain.cancelbooking.CancelBookingUseCase
import app.util.CancellationLoader
import app.util.GenericLoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer

abstract class BaseElnoViaViewModel(
	application: Application,
	private val fetchAndUpdateCurrentBookingAsyncUseCase: FetchBookingUseCase,
	private val fetchAndUpdateCurrentBookingSyncUseCase: FetchBookingUseCase,
	private val cancelBookingUseCase: CancelBookingUseCase,
	private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
	private val onBookingCancelled: suspend () -> Unit,
	private val onDismiss: suspend () -> Unit,
	private val onBookingUpdated: suspend () -> Unit
) : TabViewModel(application), RefreshCallback, ScreenCallbacks {

	/**
	 * The last booking fetched, null until a fetch succeeds; startPolling, updateBookingState and
	 * cancelBooking do nothing while it is null.
	 */
	var booking: DomainBooking? = null
	/**
	 * The job of the latest fetchBookingDetails call; BookingPollTask reads it so that fetches do
	 * not overlap.
	 */
	internal var refreshJob: Job? = null
	/**
	 * Non-null only while polling runs, which is what stops startPolling from creating a second
	 * timer.
	 */
	private var pollTimer: Timer? = null
	private val refreshIntervalMs = 5000L
	private val trackingAvailable = MutableLiveData<Boolean>()
	val bookingLiveData = MutableLiveData<DomainBooking>()
	val buttonState = MediatorLiveData<ButtonState>()

	init {
		// The button state depends on both sources, so it is recomputed whenever either changes
		buttonState.addSource(trackingAvailable) {
			buttonState.postValue(buttonStateOf())
		}

		buttonState.addSource(getTabTwoVisible()) {
			buttonState.postValue(buttonStateOf())
		}
	}

	open fun shouldContinueTracking() = true

	/**
	 * Starts polling only once a booking with an id is known and no timer exists; the first fetch
	 * runs immediately (delay 0), then again every getRefreshIntervalMs, 5000 ms by default, on
	 * the Timer's own thread.
	 */
	fun startPolling() {
		val booking = booking ?: return
		booking.bookingId ?: return
		if (pollTimer != null) return

		val timer = Timer()
		timer.scheduleAtFixedRate(BookingPollTask(this), 0L, getRefreshIntervalMs())
		pollTimer = timer
	}

	open suspend fun onBookingRefreshed() {
	}

	open fun onBookingFetched() {
	}

	/** Moves the screen to the booking's next step, if it has one. */
	open suspend fun onReadyForStepChange() {
	}

	/**
	 * Polling is started last, after the result has been stored, because startPolling returns
	 * early while booking is null; if the very first fetch fails, no polling starts.
	 */
	override fun refresh() {
		onRefresh()
		viewModelScope.launch(Dispatchers.IO) {
			val result = fetchBookingImpl()

			if (result is DataState.Success) {
				booking = result.data
				bookingLiveData.postValue(result.data)
			}

			updateBookingState()
			onReadyForStepChange()
			startPolling()
		}
	}

	// Reloads the booking; the booking-updated callback only fires when the booking has changed
	internal fun fetchBookingDetails() {
		// The booking is captured before launching so that the change check at the end compares
		// the old value against the freshly fetched one.
		val currentBooking = booking

		refreshJob = viewModelScope.launch(Dispatchers.IO) {
			val result = fetchAndUpdateCurrentBookingAsyncUseCase.invoke()
			if (result !is BookingResult.PlacedBooking) return@launch

			val newBooking = result.domainBooking
			booking = newBooking
			bookingLiveData.postValue(newBooking)
			updateBookingState()
			onReadyForStepChange()

			onBookingFetched()

			// The changed-booking callbacks are skipped when the fetched booking equals the one
			// captured before the fetch, or when a subclass stops tracking through
			// shouldContinueTracking.
			if (currentBooking == booking || !shouldContinueTracking()) return@launch

			onBookingRefreshed()
			notifyBookingUpdated()
		}
	}

	open fun onCancelSuccess() {
	}

	/**
	 * Tracking counts as available when the booking has a creation date; a cancelled status also
	 * logs an analytics event, stops the refresh job and the timer, and runs onBookingCancelled on
	 * the IO dispatcher.
	 */
	fun updateBookingState() {
		val booking = booking ?: return
		trackingAvailable.postValue(booking.createdDate != null)

		if (booking.status == BookingStatus2.CANCELLED) {
			trackAnalyticsEvent(trackAnalyticsEventUseCase, DriverOnTheWayToPickupRideCancelledViewed)
			cancelJobs()
			viewModelScope.launch(Dispatchers.IO) {
				onBookingCancelled()
			}
		}
	}

	override fun onRefresh() {
	}

	override fun onRetry() {
	}

	fun dismiss() = onDismiss()

	override fun onDismiss() {
	}

	override fun onConfirm() {
	}

	/**
	 * Needs a booking id; it shows the cancellation loader before the request and switches back to
	 * the generic loading state once the request returns.
	 */
	fun cancelBooking() {
		val id = booking?.bookingId ?: return

		onConfirm()

		loaderEvents.postValue(Event(CancellationLoader))

		viewModelScope.launch(Dispatchers.IO) {
			val result = cancelBookingUseCase.cancelBooking(id)
			if (result is ViewState.Loading) {
				cancelJobs()
				onCancelSuccess()
				loaderEvents.postValue(Event(GenericLoadingState))
				onBookingCancelled()
			} else if (result is ViewState.Error) {
				loaderEvents.postValue(Event(GenericLoadingState))
			}
		}
	}

	open suspend fun fetchBooking(): DataState<DomainBooking> {
		return fetchBookingImpl()
	}

	val cancelStatus = MutableLiveData<Event<DialogDefaultsA>>()

	override fun requestDismiss() {
		viewModelScope.launch(Dispatchers.IO) {
			cancelJobs()
			onDismiss.invoke()
		}
	}

	fun onPaused() {
		cancelJobs()
	}

	/**
	 * Subclasses may override this to change the polling period that startPolling uses.
	 */
	protected open fun getRefreshIntervalMs() = refreshIntervalMs

	/**
	 * A placed booking becomes Success; any other result becomes an Error with a "Missing booking"
	 * message.
	 */
	private suspend fun fetchBookingImpl(): DataState<DomainBooking> {

		val result = fetchAndUpdateCurrentBookingAsyncUseCase.invoke()
		if (result is BookingResult.PlacedBooking) {

			val booking = result.domainBooking

			return DataState.Success(booking)
		} else {
			return DataState.Error(
				AppError("Missing booking")

			)
		}
	}

	protected open suspend fun notifyBookingUpdated() {
		onBookingUpdated()
	}

	/**
	 * Clearing pollTimer lets a later startPolling create a new timer, since a cancelled Timer
	 * cannot be rescheduled.
	 */
	fun cancelJobs() {
		refreshJob?.cancel()
		pollTimer?.cancel()
		pollTimer = null
	}

	/**
	 * Stops the timer too, because its thread would otherwise keep firing poll tasks against a
	 * cleared view model.
	 */
	override fun onCleared() {
		cancelJobs()
		super.onCleared()
	}

	/**
	 * For example, tracking available with tab two hidden gives ENABLED; tab two visible gives
	 * LOADING whatever tracking says; tracking unavailable with tab two hidden gives DISABLED.
	 */
	private fun buttonStateOf(): ButtonState {
		val available = trackingAvailable.value == true
		val showTab2 = getTabTwoVisible().value == true

		return when {
			available && !showTab2 -> ButtonState.ENABLED
			showTab2 -> ButtonState.LOADING
			else -> ButtonState.DISABLED
		}
	}

	/**
	 * Runs the onRetry hook, then posts a one-shot dialog event on cancelStatus.
	 */
	fun onCloseRequested() {
		onRetry()
		cancelStatus.postValue(Event(DialogDefaultsA))
	}
}
