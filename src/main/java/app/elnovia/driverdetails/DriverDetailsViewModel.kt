/*
 * Turns the current booking, which the base class provides as bookingLiveData and booking, into
 * three view states for the driver-details screen. The header holds the driver's name, vehicle
 * text, icon and photo. The info part holds the plates and whether calling is allowed, and the
 * footer holds tip visibility and whether cancelling is allowed. Each state is a map over the same
 * booking stream, so while they are observed, every booking emission recomputes all three.
 * Base-class hooks such as onBookingFetched, onRefresh and the dialog callbacks drive analytics
 * and a status snackbar. lastStatus limits the viewed events that come from fetches to one per
 * status change.
 */
package app.elnovia.driverdetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.ride.DriverOnTheWayToDestinationViewed
import app.analytics.ride.DriverOnTheWayToPickupCancelRideConfirmSelected
import app.analytics.ride.DriverOnTheWayToPickupCancelRideDialogViewed
import app.analytics.ride.DriverOnTheWayToPickupCancelRideSelected
import app.analytics.ride.DriverOnTheWayToPickupRideCancelledViewed
import app.analytics.ride.DriverOnTheWayToPickupViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.BookingStatus2 as BookingStatus
import app.booking.core.model.BookingStatus2.ARRIVED_AT_PICKUP
import app.booking.core.model.BookingStatus2.PICKING_UP as DRIVER_ON_THE_WAY
import app.booking.core.model.BookingStatus2.DROPPING_OFF as DRIVER_ON_THE_WAY_TO_DESTINATION
import app.booking.core.model.DomainBooking
import app.booking.usecase.FetchBookingUseCase
import app.common.Event
import app.common.letIfBothNotNull
import app.ui.state.SeatType as DomainRideType
import app.dialog.PropertyViewModel
import app.domain.cancelbooking.CancelBookingUseCase
import app.domain.model.tip.DomainTip
import app.util.TooltipStatusEvent
import app.util.getDrawable
import app.util.getString
import app.util.getFormattedString
import app.util.trackEvent
import app.util.trackEventSuspend
import com.crossstreetcars.passengerapp.booking.R
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import elnovia.presentation.BaseElnoViaViewModel

class DriverDetailsViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchBookingUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchBookingUseCase,
    cancelBookingUseCase: CancelBookingUseCase,
    onBookingCancelled: suspend () -> Unit,
    onDismiss: suspend () -> Unit,
    onBookingUpdated: suspend () -> Unit,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val goToCall: () -> Unit
) : BaseElnoViaViewModel(
    application = application,
    fetchAndUpdateCurrentBookingAsyncUseCase = fetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase = fetchAndUpdateCurrentBookingSyncUseCase,
    cancelBookingUseCase = cancelBookingUseCase,
    trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
    onBookingCancelled = onBookingCancelled,
    onDismiss = onDismiss,
    onBookingUpdated = onBookingUpdated
) {
    /**
     * Carries a one-shot CloseEvent, set by footerData whenever the booking's tip differs from the
     * last tip it saw.
     */
    var events = MutableLiveData<Event<CloseEvent>>()

    /**
     * Status from the previous onBookingFetched, null until then, so a first fetch with a non-null
     * status counts as a change and is tracked.
     */
    private var lastStatus: BookingStatus? = null

    /**
     * Holds the booking's tip from the previous footerData mapping and is compared by equality to
     * detect a tip change.
     */
    private var lastPaymentMethod: DomainTip? = null

    val headerData: LiveData<DriverDetailsHeaderViewModel> = Transformations.map(bookingLiveData) { booking ->
        with(booking) {
            val name = driver?.name
            val description = getDriverDescription(booking)
            // Van-type offers pick between the two van icons; other types go by seat count
            val drawableRes = offer?.let {
                // For example, a VAN offer with 7 seats gets ic_van_xl, a non-van with 5 seats
                // gets ic_van, and one with 4 seats, or a booking with no offer, gets ic_sedan.
                val seats = it.seats
                if (it.vehicleType == DomainRideType.VAN) {
                    if (seats > 6) R.drawable.ic_van_xl else R.drawable.ic_van
                } else if (seats in 5..6) {
                    R.drawable.ic_van
                } else if (seats > 6) {
                    R.drawable.ic_van_xl
                } else {
                    R.drawable.ic_sedan
                }
            } ?: R.drawable.ic_sedan
            // The accessibility text uses the generic unknown string in place of a missing name or
            // a null vehicle description.
            val driverDescription = getFormattedString(
                R.string.ride_tracking_your_driver_accessibility,
                name ?: getString(R.string.generic_unknown),
                getDriverDescription(booking) ?: getString(R.string.generic_unknown)
            )
            // The photo is flagged visible only when a picture URL exists, while name and vehicle
            // are passed on even when they are null.
            DriverDetailsHeaderViewModel(
                name = name,
                vehicle = description,
                vehicleResource = getDrawable(drawableRes),
                image = PropertyViewModel(
                    property = driver?.pictureUrl,
                    canShowProperty = driver?.pictureUrl != null
                ),
                contentDescription = driverDescription
            )
        }
    }

    val infoData: LiveData<DriverDetailsInfoViewModel> = Transformations.map(bookingLiveData) { booking ->
        with(booking) {
            val plate = vehicle?.plate
            val licenceRegistration = vehicle?.licenceRegistration
            // Each plate is shown only when it is non-null and non-empty, and calling is allowed
            // only while the driver is heading to pickup or has arrived there.
            DriverDetailsInfoViewModel(
                plate = PropertyViewModel(
                    property = plate,
                    canShowProperty = plate.isNullOrEmpty().not()
                ),
                registrationPlate = PropertyViewModel(
                    property = licenceRegistration,
                    canShowProperty = licenceRegistration.isNullOrEmpty().not()
                ),
                canCall = when (booking.status) {
                    DRIVER_ON_THE_WAY, ARRIVED_AT_PICKUP -> true
                    else -> false
                }
            )
        }
    }

    /**
     * Has a side effect as well as building the footer: it sets events directly with setValue,
     * which relies on the map running on the main thread.
     */
    val footerData: LiveData<DriverDetailsFooterViewModel> = Transformations.map(bookingLiveData) { booking ->
        if (booking.tip != lastPaymentMethod) {
            events.value = Event(CloseEvent)
        }
        lastPaymentMethod = booking.tip
        DriverDetailsFooterViewModel(
            isTipShown = booking.paymentMethod?.paymentMethodType != DomainPaymentMethodType.CASH,
            canCancel = when (booking.status) {
                DRIVER_ON_THE_WAY, ARRIVED_AT_PICKUP -> true
                else -> false
            }
        )
    }

    /** The call options (driver or support), as the call button asks. */
    fun callDriver() = goToCall()

    /** Cancels the ride, once its dialog is confirmed. */
    fun cancelRide() = cancelBooking()

    /**
     * Every refresh sends the viewed event for the current status again, whereas onBookingFetched
     * sends it only when the status changes.
     */
    override fun onRefresh() {
        trackViewedEventByStatus()
    }

    override fun onBookingFetched() {
        booking?.let {
            // Posts a snackbar state on every fetch: visible with the arrived text at
            // ARRIVED_AT_PICKUP, otherwise hidden with empty text.
            snackbarEvents.postValue(Event(
                TooltipStatusEvent(
                    text = when (it.status) {
                        ARRIVED_AT_PICKUP -> getString(R.string.elnoVia_screen_arrived_status)
                        else -> ""
                    },
                    isVisible = it.status == ARRIVED_AT_PICKUP
                )
            ))
        }
        // lastStatus is updated only after this check, so the comparison is made against the
        // status from the prior fetch.
        if (lastStatus != booking?.status) {
            trackViewedEventByStatus()
        }
        lastStatus = booking?.status
    }

    /**
     * Each dialog hook from here on only records one analytics event, using the non-suspending
     * trackEvent helper.
     */
    override fun onConfirm() {
        trackEvent(trackAnalyticsEventUseCase, DriverOnTheWayToPickupCancelRideConfirmSelected)
    }

    override fun onDismiss() {
        trackEvent(trackAnalyticsEventUseCase, DriverOnTheWayToPickupCancelRideDialogViewed)
    }

    override fun onRetry() {
        trackEvent(trackAnalyticsEventUseCase, DriverOnTheWayToPickupCancelRideSelected)
    }

    override fun onCancelSuccess() {
        trackEvent(trackAnalyticsEventUseCase, DriverOnTheWayToPickupRideCancelledViewed)
    }

    /**
     * Returns null when the booking has no vehicle; otherwise it hands make and model to
     * letIfBothNotNull, whose block uses the with-colour format when colour is non-null and the
     * two-field format otherwise.
     */
    private fun getDriverDescription(booking: DomainBooking) =
        booking.vehicle?.let { vehicle ->
            letIfBothNotNull(vehicle.make, vehicle.model) { make, model ->
                vehicle.colour?.let { colour ->
                    getFormattedString(
                        R.string.elnoVia_driverVehicleFormat_withColor,
                        make,
                        model,
                        colour
                    )
                } ?: getFormattedString(
                    R.string.elnoVia_driverVehicleFormat_withoutColor,
                    make,
                    model
                )
            }
        }

    private fun trackViewedEventByStatus() {
        // Runs on the IO dispatcher so the suspending tracker stays off the main thread; the
        // status is read inside the coroutine, so it is the value at run time, not at launch.
        viewModelScope.launch(Dispatchers.IO) {
            when (booking?.status) {
                // Only the pickup and destination legs have viewed events, and every other status,
                // or no booking at all, records nothing.
                DRIVER_ON_THE_WAY -> trackEventSuspend(trackAnalyticsEventUseCase, DriverOnTheWayToPickupViewed)

                DRIVER_ON_THE_WAY_TO_DESTINATION -> trackEventSuspend(trackAnalyticsEventUseCase, DriverOnTheWayToDestinationViewed)
                else -> Unit
            }
        }
    }
}
