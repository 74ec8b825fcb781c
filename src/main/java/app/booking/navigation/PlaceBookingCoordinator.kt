/*
 * Maps booking-flow screen events to moves on the booking activity's NavController, finding the
 * controller afresh from the current activity on every call. Arguments travel in Bundles under
 * fixed string keys, and actions are picked by resource id. Some dismiss and confirm paths first
 * clear the shared stores (profile, ride, trip, booking and the selected coupon), then pop on the
 * UI thread, so the screen they return to never reads a stale booking. Suspend methods run their
 * NavController calls through runOnUiThread. With no activity attached, every NavController call
 * here does nothing.
 */
package app.booking.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import app.domain.model.Destination
import app.domain.model.calendar.CalendarEvent
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainFleet
import app.booking.coupon.SetCurrentSelectedCouponUseCase
import app.common.AppScreens
import app.common.result.DataState
import app.common.result.ViewState
import app.common.error.AppError
import app.common.getClassSimpleName
import app.common.isAssigned
import app.common.letIfBothNotNull
import app.core.lifecycle.ActivityContextProvider
import app.location.LocationDataSource
import app.flow.required.FlowLoggerHolder
import app.flow.support.SupportFlowHolder
import app.navigation.AddressFormView
import app.navigation.DateTimePicker
import app.navigation.EventFormView
import app.navigation.EventIntentResolver
import app.navigation.FlowLauncher
import app.navigation.UrlResolver
import booking.invert.InvertBookingAddressesUseCase
import booking.BookingDataSource
import com.crossstreetcars.passengerapp.R as AppR
import com.crossstreetcars.passengerapp.booking.R
import com.belronex.core.exception.UnavailableFlowException
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable
import androidx.navigation.Navigation
import ride.RideDataSource
import trip.TripDataSource
import userProfile.UserProfileDataSource
import org.threeten.bp.ZonedDateTime as q_2

/**
 * Implements AddressFormView by holding the data sources whose contents must be cleared on exit,
 * plus helper navigators for flows outside the booking graph such as dates, calendar, phone,
 * settings and add-favourite.
 */
class PlaceBookingCoordinatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val drawerNavigator: FlowLauncher,
    private val activityNavigator: FlowLauncher,
    tipsFlowNavigator: SupportFlowHolder,
    private val addFavouriteFlowNavigator: FlowLoggerHolder,
    private val currentBookingRepository: UserProfileDataSource,
    private val currentFareRepository: RideDataSource,
    private val currentCustomFieldsRepository: TripDataSource,
    private val currentFleetsRepository: BookingDataSource,
    private val dateTimeNavigator: DateTimePicker,
    private val deliveryCoordinator: EventFormView,
    private val invertBookingAddressesUseCase: InvertBookingAddressesUseCase,
    private val setCurrentSelectedCouponUseCase: SetCurrentSelectedCouponUseCase,
    private val phoneNavigator: UrlResolver,
    private val settingsNavigator: LocationDataSource,
    private val calendarNavigator: EventIntentResolver,
) : AddressFormView {

    /**
     * Pops only the top entry, returning to the screen that opened the selector; the other
     * one-line dismiss handlers below work the same way.
     */
    override fun dismissPaymentSelector() {
        getNavController()?.popBackStack()
    }

    override fun onBackFromPaymentAuthorizationOnPreAuthError() {
        getNavController()?.popBackStack()
    }

    override fun onCouponsDismissed() {
        getNavController()?.popBackStack()
    }

    /**
     * Leaving payment authorization with back abandons the whole booking, so the stores are
     * cleared before returning to pickup.
     */
    override suspend fun onBackFromPaymentAuthorizationPressed() {
        goBackToPickup()
    }

    /**
     * The controller is not cached; a new activity after a configuration change is picked up on
     * the next call, and with no activity the result is null. Navigation.findNavController throws
     * if the activity has no view with that id or the view has no NavController.
     */
    fun getNavController(): NavController? = contextProvider.activity?.let { activity ->
        Navigation.findNavController(activity, R.id.activity_booking_nav_host)
    }

    override suspend fun onBookingConfirmationDismissed() {
        goBackToPickup()
    }

    override fun onCustomFieldsDismissed() {
        getNavController()?.popBackStack()
    }

    /**
     * Only resets the selected coupon to null; no navigation takes place here.
     */
    override suspend fun goToAddressFromPickup(type: AddressFieldType?) {
        setCurrentSelectedCouponUseCase.set(null)
    }

    override fun goToNotes() {
        getNavController()?.navigate(R.id.nav_graph_booking_action_notes, null)
    }

    override fun goToOfferScreenFromPickup() {
        // An empty Bundle is passed here rather than null, unlike goToNotes.
        getNavController()?.navigate(R.id.nav_graph_booking_action_offer, Bundle())
    }

    override fun onDateDismissed() {
        getNavController()?.popBackStack()
    }

    /**
     * Opens the system app-details page for this package; Uri.fromParts gives a "package:<name>"
     * URI, and 999 is the request code the activity gets back with the result.
     */
    override fun goToAppSettings() {
        val activity = contextProvider.activity
        if (activity != null) {
            val navigator = settingsNavigator
            val intent = Intent()
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.setData(Uri.fromParts("package", activity.packageName, null))
            activity.startActivityForResult(intent, 999)
        }
    }

    override fun goToPaymentSelector() {
        getNavController()?.navigate(R.id.nav_graph_offer_action_payment_selector, null)
    }

    override suspend fun dismissAddressFromOffer() {
        getNavController()?.popBackStack()
    }

    override fun goToOfferScreenFromAddress() {
        getNavController()?.popBackStack()
        // The pop runs first, then the offer action is taken with an empty bundle.
        getNavController()?.navigate(R.id.nav_graph_booking_action_offer, Bundle())
    }

    override fun onNotesDismissed() {
        // runOnUiThread runs the pop at once when already on the main thread, and posts it
        // otherwise.
        contextProvider.activity?.runOnUiThread {
            getNavController()?.popBackStack()
        }
    }

    /**
     * Picks the ride-tracking screen from the current booking: an assigned booking leads to driver
     * details, any other to pending ride tracking. If the read is not a Success, nothing
     * navigates.
     */
    override suspend fun goToElnoVia() {
        val result = currentBookingRepository.getProfile()
        if (result is DataState.Success) {
            if (result.data.isAssigned()) {
                contextProvider.activity?.runOnUiThread {
                    getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null)
                }
            } else {
                contextProvider.activity?.runOnUiThread {
                    getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null)
                }
            }
        }
    }

    /**
     * A valid offer takes the normal address action; an invalid one takes the on-error action. The
     * focused field travels under EXTRA_FOCUSED_FIELD.
     */
    override suspend fun goToAddressFromOffer(type: AddressFieldType, isValid: Boolean) {
        val destination = if (isValid) {
            R.id.nav_graph_booking_action_offer_address
        } else {
            R.id.nav_graph_booking_action_offer_address_on_error
        }
        val controller = getNavController()
        if (controller != null) {
            val bundle = Bundle()
            // The put method follows the type's interface: Parcelable is checked first, then
            // Serializable. If it is neither, the bundle carries no focused field and the
            // destination has to handle that key being absent.
            if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                bundle.putParcelable("EXTRA_FOCUSED_FIELD", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                bundle.putSerializable("EXTRA_FOCUSED_FIELD", type as Serializable)
            }
            controller.navigate(destination, bundle)
        }
    }

    override fun goToCustomFields() {
        getNavController()?.navigate(R.id.nav_graph_booking_action_custom_fields, null)
    }

    /**
     * Only the fleet id is passed, not the whole DomainFleet, so the offers screen has to look up
     * the fleet by that id.
     */
    override fun goToOfferList(domainFleet: DomainFleet) {
        val controller = getNavController()
        if (controller != null) {
            val bundle = Bundle()
            bundle.putString("EXTRA_FLEET_ID", domainFleet.id)
            controller.navigate(R.id.nav_graph_booking_action_offers, bundle)
        }
    }

    override suspend fun handleAction(action: Destination?) {
    }

    /**
     * Ride, trip and booking are cleared, the coupon is reset and the profile is cleared, all
     * before the pop is posted, so the screen beneath never reads leftovers from the abandoned
     * offer.
     */
    override suspend fun onOfferScreenDismissed() {
        currentFareRepository.clearRide()
        currentCustomFieldsRepository.clearTrip()
        currentFleetsRepository.clearBooking()
        setCurrentSelectedCouponUseCase.set(null)
        currentBookingRepository.clearProfile()
        contextProvider.activity?.runOnUiThread {
            getNavController()?.popBackStack()
        }
    }

    /**
     * With no booking read (a non-Success result), nothing happens at all.
     */
    override suspend fun onFavSelectedFromPickup() {
        val result = currentBookingRepository.getProfile()
        if (result is DataState.Success) {
            val booking = result.data
            // Goes on to the offer only when both addresses are set
            val navigated = letIfBothNotNull(booking.pickup, booking.destination) { _, _ ->
                getNavController()?.navigate(R.id.nav_graph_booking_action_offer, Bundle())
                Unit
            }
            // A null result means pickup or destination was missing. For example, pickup set and
            // destination null gives no navigation, and the selected coupon is reset.
            if (navigated == null) {
                val type = if (result.data.pickup == null) AddressFieldType.PICKUP else AddressFieldType.DESTINATION
                setCurrentSelectedCouponUseCase.set(null)
            }
        }
    }

    /**
     * The stores are cleared before the UI-thread pop to it, so the pickup destination never sees
     * a stale booking, fare, custom fields or fleets. Shared by onBackFromPaymentAuthorizationPressed and onBookingConfirmationDismissed.
     */
    suspend fun goBackToPickup() {
        currentBookingRepository.clearProfile()
        currentFareRepository.clearRide()
        currentCustomFieldsRepository.clearTrip()
        currentFleetsRepository.clearBooking()
        contextProvider.activity?.runOnUiThread {
            // With inclusive set to false, every entry above the pickup-address destination is
            // removed and pickup stays on top. If that id is not on the stack, nothing is popped.
            getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
        }
    }

    /**
     * Returns whatever the phone resolver reports for the support number, or an Error ViewState
     * when there is no activity to read the string from.
     */
    override fun callSupport(): ViewState {
        return contextProvider.activity?.let {
            phoneNavigator.resolveUrl(it.getString(AppR.string.support_phone_number))
        } ?: ViewState.Error(AppError("Failed to call support"))
    }

    /**
     * Launches the add-favourite screen as a separate flow with the params as a Parcelable. If
     * that flow is unavailable, the exception is logged under the holder's class name, with an
     * empty message when the exception has none, and nothing is rethrown.
     */
    override fun goToCreateFavourite(params: Destination.CreateFavourite) {
        val navigator = addFavouriteFlowNavigator
        try {
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_NAVIGATION_PARAMS", params)
            navigator.flowNavigator.launch(AppScreens.addFavouriteScreen, bundle)
        } catch (e: UnavailableFlowException) {
            navigator.logger.error(navigator.getClassSimpleName(), e.message ?: "")
        }
    }

    override fun goToDateSelection() {
        getNavController()?.navigate(R.id.nav_graph_booking_action_date, null)
    }

    /**
     * Suspends until the date helper returns; a cancelled or failed pick comes back as a DataState
     * and not as an exception.
     */
    override suspend fun goToDatePicker(date: q_2?, otherDate: q_2?): DataState<q_2> =
        dateTimeNavigator.pickDateRange(date, otherDate)

    override suspend fun goToTimePicker(date: q_2?): DataState<q_2> =
        dateTimeNavigator.pickTime(date)

    /**
     * The payment method id and client secret go to the authorization screen as plain string
     * arguments under the two EXTRA_AUTHORIZATION keys.
     */
    override fun goToPaymentAuthorization(paymentMethodId: String, clientSecret: String) {
        val controller = getNavController()
        if (controller != null) {
            val bundle = Bundle()
            bundle.putString("EXTRA_AUTHORIZATION_PAYMENT_METHOD_ID", paymentMethodId)
            bundle.putString("EXTRA_AUTHORIZATION_CLIENT_SECRET", clientSecret)
            controller.navigate(R.id.nav_graph_booking_action_booking_payment_authorization, bundle)
        }
    }

    /**
     * The back stack is popped here and again inside onOfferScreenDismissed, after the stores are
     * cleared.
     */
    override suspend fun dismissAddressAndOffer() {
        getNavController()?.popBackStack()
        onOfferScreenDismissed()
    }

    override fun goToCoupons() {
        getNavController()?.navigate(R.id.nav_graph_offer_action_coupons, null)
    }

    override fun addToCalendar(event: CalendarEvent): ViewState {
        return calendarNavigator.handle(event)
    }

    /**
     * The current screen is popped first, then the add-payment-method screen is launched through
     * the activity navigator. That launch runs even when no NavController could be found.
     */
    override fun goToAddCreditCard() {
        getNavController()?.popBackStack()
        activityNavigator.launch(AppScreens.addPaymentMethodScreen, null)
    }

    override suspend fun goToPrebookingConfirmationCancellationReasons() {
        getNavController()?.navigate(R.id.nav_graph_prebooking_confirmation_action_cancellation_reasons, null)
    }

    override suspend fun dismissAddressFromPickup() {
    }

    /**
     * The booking's addresses are swapped before control passes to the delivery coordinator, with
     * a null action.
     */
    override suspend fun goToDelivery() {
        invertBookingAddressesUseCase.invert()
        deliveryCoordinator.handleAction(null)
    }

    override fun onOfferListDismissed() {
        getNavController()?.popBackStack()
    }

    /**
     * The profile is not cleared here, because its status is read next to choose the confirmation
     * screen.
     */
    override suspend fun onBookingConfirmed() {
        currentFareRepository.clearRide()
        currentCustomFieldsRepository.clearTrip()
        currentFleetsRepository.clearBooking()
        val result = currentBookingRepository.getProfile()
        if (result is DataState.Success) {
            // Upcoming bookings go to PreBookingConfirmationTask on the UI thread; every other
            // status goes through goToElnoVia, which reads the booking again. If the read
            // fails, nothing navigates, but the three stores are already cleared.
            if (result.data.status == BookingStatus2.UPCOMING_BOOKING) {
                contextProvider.activity?.runOnUiThread(PreBookingConfirmationTask(this))
            } else {
                goToElnoVia()
            }
        }
    }

    /**
     * Finishing the activity ends the whole booking flow; no store is cleared on this path.
     */
    override suspend fun onBackFromPickup() {
        contextProvider.activity?.finish()
    }

    /**
     * Asks the location data source to prompt for location settings; no NavController is involved.
     */
    override suspend fun goToLocationSettings() {
        settingsNavigator.requestLocationSettings()
    }
}
