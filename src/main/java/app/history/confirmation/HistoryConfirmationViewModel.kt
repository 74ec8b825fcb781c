/*
 * Confirmation screen for a prebooked ride opened from booking history. It builds on
 * ConfirmationViewModelImpl, passing the cancel, dismiss, calendar, support and cancelled
 * callbacks straight up. Most overrides here only fire an analytics event through
 * launchTrackEvent. The other overrides load the booking through FetchHistoryDetailsUseCase using
 * bookingId and adjust the screen text. bookingId has to be set before the base class calls
 * fetchBooking, or the load comes back as an error.
 */
package app.history.confirmation

import android.app.Application
import app.analytics.events.AddCalendarFailedEvent
import app.analytics.events.AddCalendarSelectedEvent
import app.analytics.events.AddCalendarSucceededEvent
import app.analytics.events.BookingHistoryPrebookingDetailsViewedEvent
import app.analytics.events.CancelRideConfirmSelectedEvent
import app.analytics.events.CancelRideDialogViewedEvent
import app.analytics.events.PrebookCancelSelectedEvent
import app.analytics.events.ShowCallSupportEvent
import app.analytics.events.ShowCancelEvent
import app.analytics.events.ShowRefreshEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.formatter.DateFormatter
import app.common.result.ViewState
import app.common.result.DataState
import app.dialog.PropertyViewModel
import app.domain.cancelbooking.CancelBookingUseCase
import app.domain.model.calendar.CalendarEvent
import app.ride.confirmation.ConfirmationViewModelImpl
import app.util.getDrawable
import app.util.getFormattedString
import app.util.getString
import app.util.launchTrackEvent
import com.crossstreetcars.passengerapp.R
import usecase.bookinghistory.details.FetchHistoryDetailsUseCase

class HistoryConfirmationViewModel(application: Application,
                                   cancelBookingUseCase: CancelBookingUseCase,
                                   onDismiss: suspend () -> Unit,
                                   onAddToCalendar: (CalendarEvent) -> ViewState,
                                   onCallSupport: () -> ViewState,
                                   onBookingCancelled: suspend () -> Unit,
                                   val dateFormatter: app.common.formatter.DateFormatter,
                                   val fetchHistoryDetailsUseCase: FetchHistoryDetailsUseCase,
                                   val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase)
        : ConfirmationViewModelImpl(application,
                                    cancelBookingUseCase,
                                    onDismiss,
                                    onAddToCalendar,
                                    onCallSupport,
                                    onBookingCancelled) {

    /**
     * Set from outside, for example from HistoryConfirmationFragmentArgs, before loading. A null
     * value makes fetchBooking return an error instead of calling the use case.
     */
    var bookingId : String? = null

    override fun onScreenResumed() {
        launchTrackEvent(trackAnalyticsEventUseCase, BookingHistoryPrebookingDetailsViewedEvent)
    }

    /**
     * A successful cancel only records ShowCancelEvent here.
     */
    override fun showCancelSuccess() {
        launchTrackEvent(trackAnalyticsEventUseCase, ShowCancelEvent)
    }

    override fun onCancelBooking() {
        launchTrackEvent(trackAnalyticsEventUseCase, PrebookCancelSelectedEvent)
    }

    /**
     * A failed cancel records ShowRefreshEvent.
     */
    override fun showCancelError() {
        launchTrackEvent(trackAnalyticsEventUseCase, ShowRefreshEvent)
    }

    override fun showCalendarError() {
        launchTrackEvent(trackAnalyticsEventUseCase, AddCalendarFailedEvent)
    }

    override fun prepareCalendarEvent() {
        launchTrackEvent(trackAnalyticsEventUseCase, AddCalendarSelectedEvent)
    }

    override suspend fun fetchBooking(): DataState<DomainBooking> {
        // The use case is called only when bookingId is non-null. Otherwise an Error holding
        // "Missing booking id" is returned, so a missing id shows up as a load failure rather than
        // an exception.
        return bookingId?.let { fetchHistoryDetailsUseCase.fetchBookingHistoryDetails(it) } ?:
            DataState.Error(AppError("Missing booking id"))
    }

    override fun openCalendar() {
        launchTrackEvent(trackAnalyticsEventUseCase, AddCalendarSucceededEvent)
    }

    override fun initLabels() {
        // The base labels are set first, so the assignments below replace them.
        super.initLabels()

        // The close control becomes an up-navigation arrow with a matching description, which fits
        // a screen reached from history.
        icon.value = getDrawable(R.drawable.ic_up_navigation)
        closeLabel.value = getString(R.string.nav_app_bar_navigate_up_description)
        // canShowProperty = false hides the status message on this screen.
        statusMessage.value = PropertyViewModel(canShowProperty = false)
        cancelButtonText.value = getString(R.string.preBookConfirmation_screen_button_cancel)
    }

    override fun onAddressesLoaded() {
        // The title is set only when a booking with a pickup date is loaded. For example, a
        // formatted date "12 Mar" is placed into the pre-booking-confirmed title string. Otherwise
        // the title keeps its earlier value.
        booking?.pickupDate?.let { pickupDate ->
            val date = dateFormatter.format(pickupDate)
            titleText.value = getFormattedString(R.string.preBookConfirmation_screen_title_preBookingConfirmed, date)
        }
    }

    /**
     * Confirming in this override only records CancelRideConfirmSelectedEvent.
     */
    override fun onConfirm() {
        launchTrackEvent(trackAnalyticsEventUseCase, CancelRideConfirmSelectedEvent)
    }

    override fun clearError() {
        // The only action in this override is recording ShowCallSupportEvent; no error state is
        // changed here.
        launchTrackEvent(trackAnalyticsEventUseCase, ShowCallSupportEvent)
    }

    override fun onRetry() {
        // The only action in this override is recording CancelRideDialogViewedEvent.
        launchTrackEvent(trackAnalyticsEventUseCase, CancelRideDialogViewedEvent)
    }

}
