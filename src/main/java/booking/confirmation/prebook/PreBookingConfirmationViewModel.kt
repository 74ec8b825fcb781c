/*
 * Adapts the shared confirmation view model to a pre-booked ride. Most of the overridden hooks do
 * nothing except send one analytics event. Three overrides carry real logic. fetchBooking gives
 * the base class the current booking, or an error when none has been placed. initLabels hides the
 * status message and changes the cancel label. onAddressesLoaded puts the formatted pickup date
 * into the title.
 */
package booking.confirmation.prebook

import android.app.Application
import app.analytics.booking.PrebookAddToCalendarClicked
import app.analytics.booking.PrebookCalendarErrorViewed
import app.analytics.booking.PrebookCancelClicked
import app.analytics.booking.PrebookCancelSuccessViewed
import app.analytics.booking.PrebookConfirmClicked
import app.analytics.booking.PrebookConfirmationViewed
import app.analytics.booking.PrebookDismissClicked
import app.analytics.booking.PrebookErrorDismissed
import app.analytics.booking.PrebookOpenCalendarClicked
import app.analytics.booking.PrebookRetryClicked
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.current.BookingResult
import app.booking.core.model.DomainBooking
import app.common.formatter.DateFormatter
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.PropertyViewModel
import app.domain.cancelbooking.CancelBookingUseCase
import app.domain.model.calendar.CalendarEvent
import app.ride.confirmation.ConfirmationViewModelImpl
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.util.getFormattedString
import app.util.getString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R

class PreBookingConfirmationViewModel(
    application: Application,
    cancelBookingUseCase: CancelBookingUseCase,
    onDismiss: suspend () -> Unit,
    onAddToCalendar: (CalendarEvent) -> ViewState,
    onCallSupport: () -> ViewState,
    onBookingCancelled: suspend () -> Unit,
    private val dateFormatter: DateFormatter,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
) : ConfirmationViewModelImpl(
    application = application,
    cancelBookingUseCase = cancelBookingUseCase,
    onDismiss = onDismiss,
    onAddToCalendar = onAddToCalendar,
    onCallSupport = onCallSupport,
    onBookingCancelled = onBookingCancelled,
) {

    /**
     * This only logs the viewed event and does not reload the booking.
     */
    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, PrebookConfirmationViewed)
    }

    override fun onCancelBooking() {
        trackEvent(trackAnalyticsEventUseCase, PrebookCancelClicked)
    }

    override fun onConfirm() {
        trackEvent(trackAnalyticsEventUseCase, PrebookConfirmClicked)
    }

    override fun showCancelSuccess() {
        trackEvent(trackAnalyticsEventUseCase, PrebookCancelSuccessViewed)
    }

    override fun initLabels() {
        // Calling super first means the two assignments below replace whatever the base class set
        // for these fields.
        super.initLabels()

        statusMessage.value = PropertyViewModel(canShowProperty = false)
        cancelButtonText.value = getString(R.string.preBookConfirmation_screen_button_cancel)
    }

    override fun showCalendarError() {
        trackEvent(trackAnalyticsEventUseCase, PrebookCalendarErrorViewed)
    }

    override fun prepareCalendarEvent() {
        trackEvent(trackAnalyticsEventUseCase, PrebookAddToCalendarClicked)
    }

    override suspend fun fetchBooking(): DataState<DomainBooking> {
        // Only PlacedBooking carries a booking, so NotPlacedBooking and Empty both become null.
        // This when is used as a value, so it must cover every BookingResult case.
        val domainBooking = when (val bookingResult = fetchCurrentBookingUseCase()) {
            is BookingResult.PlacedBooking -> bookingResult.domainBooking
            is BookingResult.NotPlacedBooking, BookingResult.Empty -> null
        }

        // A null booking becomes DataState.Error with a fixed message. This means a booking that
        // is not placed is reported as a failure, not as an empty success.
        return when {
            domainBooking != null -> DataState.Success(domainBooking)
            else -> DataState.Error(AppError("Missing booking"))
        }
    }

    override fun openCalendar() {
        trackEvent(trackAnalyticsEventUseCase, PrebookOpenCalendarClicked)
    }

    override fun onAddressesLoaded() {
        // If booking or its pickupDate is null, the title is left unchanged. Otherwise the date is
        // formatted with dateFormatter and inserted into the confirmed-title string resource.
        booking?.pickupDate?.let { pickupDate ->
            val dateAsString = dateFormatter.format(pickupDate)
            titleText.value = getFormattedString(R.string.preBookConfirmation_screen_title_preBookingConfirmed, dateAsString)
        }
    }

    /**
     * This parameterless override is separate from the onDismiss lambda passed to the base
     * constructor, and it only tracks the click.
     */
    override fun onDismiss() {
        trackEvent(trackAnalyticsEventUseCase, PrebookDismissClicked)
    }

    override fun clearError() {
        trackEvent(trackAnalyticsEventUseCase, PrebookErrorDismissed)
    }

    override fun onRetry() {
        trackEvent(trackAnalyticsEventUseCase, PrebookRetryClicked)
    }
}
