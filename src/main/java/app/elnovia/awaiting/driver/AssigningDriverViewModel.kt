/*
 * Drives the screen shown while a driver is searched for, on top of the shared booking base. Each
 * booking fetch may start one background check. A positive check flips a volatile flag to waiting
 * state and posts a prompt event with the user name. Title, subtitle and the assignment outputs
 * all map the base's booking LiveData, and they read that flag only when a booking is emitted.
 */
package app.elnovia.awaiting.driver

import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.booking.usecase.FetchBookingUseCase
import elnovia.presentation.BaseElnoViaViewModel
import app.util.getFormattedString
import app.util.getString
import com.app.common.trackEvent
import app.dialog.DialogDefaultsB
import app.common.Event
import app.analytics.ride.CancelRideConfirmSelected
import app.analytics.ride.SearchDriverCancelRideDialogViewed
import app.analytics.ride.SearchDriverCancelRideSelected
import app.analytics.ride.SearchDriverRideCancelledViewed
import app.analytics.ride.SearchDriverViewed
import app.booking.core.model.BookingStatus2
import app.analytics.track.TrackAnalyticsEventUseCase
import app.domain.cancelbooking.CancelBookingUseCase
import domain.username.UserNameFetcher
import app.booking.validation.BookingChecker
import app.common.isAssigned
import app.common.result.DataState
import com.crossstreetcars.passengerapp.R
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.lifecycle.MutableLiveData

class AssigningDriverViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchBookingUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchBookingUseCase,
    cancelBookingUseCase: CancelBookingUseCase,
    onBookingCancelled: suspend () -> Unit,
    onDismiss: suspend () -> Unit,
    onBookingUpdated: suspend () -> Unit,
    private val shouldShowWaitingForDriverPromptUseCase: BookingChecker,
    private val fetchUserNameUseCase: UserNameFetcher,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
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
     * Written on an IO thread and read by the maps on the main thread; nothing in this class
     * resets it.
     */
    @Volatile
    private var waitingForDriver = false

    /**
     * Holds the one in-flight check, so a fetch that arrives meanwhile starts no second one.
     */
    private var waitingCheckJob: Job? = null

    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, SearchDriverViewed)
    }

    override fun onConfirm() {
        trackEvent(trackAnalyticsEventUseCase, CancelRideConfirmSelected)
    }

    override fun onCancelSuccess() {
        // Uses postValue, so the dismiss event reaches observers on the main thread.
        dismissEvent.postValue(Event(DialogDefaultsB))
        trackEvent(trackAnalyticsEventUseCase, SearchDriverRideCancelledViewed)
    }

    override fun onDismiss() {
        trackEvent(trackAnalyticsEventUseCase, SearchDriverCancelRideDialogViewed)
    }

    override fun onRetry() {
        trackEvent(trackAnalyticsEventUseCase, SearchDriverCancelRideSelected)
    }

    val dismissEvent = MutableLiveData<Event<DialogDefaultsB>>()

    /**
     * Suspends for 1500 ms whenever the base calls it.
     */
    override suspend fun onBookingRefreshed() = delay(1500L)

    override fun onBookingFetched() {
        // The flag is set only after check() returns, so fetches before then skip while a check
        // is still running.
        if (!waitingForDriver && waitingCheckJob?.isActive != true) {
            // Runs on the IO dispatcher, which is why the check posts its results with postValue;
            // the job is cancelled with viewModelScope when the ViewModel is cleared.
            waitingCheckJob = viewModelScope.launch(Dispatchers.IO) { showWaitingForDriverPromptIfNecessary() }
        }
    }

    private suspend fun showWaitingForDriverPromptIfNecessary() {
        val result = shouldShowWaitingForDriverPromptUseCase.check()
        // A failed or false check leaves the flag unset, so the next booking fetch tries again.
        if (result is DataState.Success && result.data) {
            // Set before the name lookup, so the waiting-state texts apply even if the name fetch
            // then fails and no prompt is posted.
            waitingForDriver = true
            val userName = fetchUserNameUseCase.fetchUserName()
            if (userName is DataState.Success) {
                waitingPromptEvent.postValue(Event(WaitingForDriverEvent(userName.data)))
            }
        }
    }

    /**
     * Setting the flag changes the title only on the next booking emission.
     */
    val title = Transformations.map(bookingLiveData) {
        if (waitingForDriver) {
            getString(R.string.elnoVia_screen_title_waitingState)
        } else {
            getString(R.string.elnoVia_screen_title_ride)
        }
    }

    val subtitle = Transformations.map(bookingLiveData) { booking ->
        when {
            // Order matters: cancelled beats assigned, and both beat the waiting state and the
            // waiting-time text.
            booking.status == BookingStatus2.CANCELLED -> getString(R.string.elnoVia_screen_subtitle_cancelled)
            booking.isAssigned() -> getString(R.string.elnoVia_screen_subtitle_driverFound)
            waitingForDriver -> getString(R.string.elnoVia_screen_subtitle_waitingState)
            else -> {
                val minutes = booking.waitingTime
                if (minutes != null) {
                    // Up to 30 minutes gives a fixed short-wait text; above that, minutes become
                    // hours rounded half up, so 45 gives 0.75, shown as 1, and 90 gives 1.5, shown
                    // as 2.
                    val readableWaitingTime = if (minutes <= 30) {
                        getString(R.string.elnoVia_screen_waiting_time_low_input)
                    } else {
                        getFormattedString(
                            R.string.elnoVia_screen_waiting_time_normal_input,
                            (minutes / 60.0).roundToInt().toString()
                        )
                    }

                    val subtitle = getFormattedString(
                        R.string.elnoVia_screen_subtitle_searchDriver,
                        readableWaitingTime
                    )

                    // Bold the waiting time inside the subtitle
                    val start = subtitle.indexOf(readableWaitingTime)
                    val end = start + readableWaitingTime.length
                    SpannableStringBuilder(subtitle).apply {
                        // Bolds only the first match of the waiting time; INCLUSIVE_INCLUSIVE also
                        // bolds text inserted at either edge.
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                } else {
                    // The map therefore yields either a String or a styled builder, typed as
                    // CharSequence.
                    getString(R.string.elnoVia_screen_subtitle_searchDriver_fallback)
                }
            }
        }
    }

    val isDriverFound = Transformations.map(bookingLiveData) { booking ->
        booking.isAssigned()
    }

    /**
     * A new Event is emitted for every booking, even when the state repeats.
     */
    val driverAssignmentState = Transformations.map(bookingLiveData) { booking ->
        Event(if (booking.isAssigned()) DriverFoundState else DriverSearchingState)
    }

    /**
     * Posted from the check coroutine, only when both the check and the name fetch succeed.
     */
    val waitingPromptEvent = MutableLiveData<Event<WaitingForDriverEvent>>()
}
