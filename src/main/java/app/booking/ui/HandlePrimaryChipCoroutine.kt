/*
 * Decides which primary chip the booking screen should show and publishes it on mapPinEvent. A
 * booking in progress takes priority over the greeting, and the greeting is personalised only when
 * a user profile is loaded.
 */
package app.booking.ui

import app.analytics.booking.BookingChipShownEvent
import app.common.Event
import app.util.getDrawable
import app.util.getString
import com.crossstreetcars.passengerapp.R

class HandlePrimaryChipCoroutine(val viewModel: BookingViewModel) {

    suspend fun run() {
        val fetchBookingJob = viewModel.fetchBookingJob
        val resumeJob = viewModel.resumeJob
        // No chip update until both the fetch and resume jobs have ended.
        if (fetchBookingJob?.isActive == true || resumeJob?.isActive == true) {
            return
        }
        val event = if (viewModel.bookingInProgress != null) {
            BookingInProgressEvent(
                    viewModel.getString(R.string.pickup_screen_booking_in_progress),
                    viewModel.getDrawable(R.drawable.avd_status))
        } else {
            val userProfile = viewModel.userProfile
            val text = if (userProfile != null) {
                // The first name fills the format argument of the personalised greeting.
                viewModel.getApplication<android.app.Application>().getString(R.string.pickup_screen_label_nameEnterDestination, userProfile.firstName)
            } else {
                viewModel.getString(R.string.pickup_screen_label_nameEnterDestination_fallback)
            }
            UserInfoEvent(text)
        }
        if (event is BookingInProgressEvent) {
            val previous = viewModel.mapPinEvent.value?.content
            // The new chip is compared with the last published one, so the shown-event is tracked
            // only when the chip changes. The comparison uses the event's equals.
            if (previous != event) {
                viewModel.trackAnalyticsEventUseCase.trackEvent(BookingChipShownEvent)
            }
        }
        viewModel.mapPinEvent.value = Event(event)
    }

}
