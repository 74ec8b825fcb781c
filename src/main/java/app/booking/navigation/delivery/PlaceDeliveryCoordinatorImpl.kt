/*
 * Drives the delivery booking flow between destinations of the booking activity's nav host. Each
 * call resolves the NavController from whichever activity the context provider holds at that
 * moment, so every call does nothing while no activity is attached. Methods that open sheets first
 * look for an existing sheet in the fragment manager by its class-name tag, which avoids stacking
 * duplicates. Dismiss callbacks pop the back stack. The stored booking decides where confirmation
 * leads, and dismissing the order or the payment authorization clears it first.
 */
package app.booking.navigation.delivery

import android.os.Bundle
import androidx.navigation.Navigation
import com.crossstreetcars.passengerapp.booking.R
import app.booking.core.model.BookingStatus2
import app.common.AppScreens
import app.common.isFragmentAlreadyOnStack
import app.common.result.DataState
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import app.navigation.DateTimePicker
import app.navigation.EventFormView
import app.navigation.FlowLauncher
import userProfile.UserProfileDataSource
import org.threeten.bp.ZonedDateTime as q_2

class PlaceDeliveryCoordinatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val currentBookingRepository: UserProfileDataSource,
    private val flowNavigator: FlowLauncher,
    private val dateTimeNavigator: DateTimePicker,
) : EventFormView {

    override fun goToDeliveryTypeSelector() {
        // Skips navigation while a sheet with this fragment-class tag is already on the stack, so
        // a repeated tap does not open a second delivery-type sheet.
        if (!isBottomSheetShown("com.belronex.booking.presentation.delivery.deliverytype.DeliveryTypeListBottomSheetFragment")) {
            getNavController()?.navigate(
                R.id.nav_graph_booking_action_delivery_type_selector,
                null,
            )
        }
    }

    /**
     * The destination argument is ignored, so every call opens the order form with no arguments.
     */
    override suspend fun handleAction(destination: Destination?) {
        getNavController()?.navigate(
            R.id.nav_graph_delivery_action_order_form,
            null,
        )
    }

    override suspend fun onDeliveryOrderDismissed() {
        // The clear runs before the pop, so the stored booking is already gone when the previous
        // screen shows again.
        currentBookingRepository.clearProfile()
        getNavController()?.popBackStack()
    }

    /**
     * Returns null when no activity is attached, which turns every navigate or pop in this class
     * into a silent no-op.
     */
    fun getNavController() =
        contextProvider.activity?.let {
            Navigation.findNavController(it, R.id.activity_booking_nav_host)
        }

    /**
     * Yields false when there is no activity, which lets callers go on to navigate, and that
     * navigation then also does nothing.
     */
    fun isBottomSheetShown(tag: String): Boolean =
        contextProvider.activity?.supportFragmentManager?.let {
            it.isFragmentAlreadyOnStack(tag)
        } ?: false

    override fun onDeliveryTypeDismissed() {
        // The sheets close after saving on a background thread: navigation runs on the UI thread.
        contextProvider.activity?.runOnUiThread { getNavController()?.popBackStack() }
    }

    override fun onPickupAddressDismissed() {
        getNavController()?.popBackStack()
    }

    override fun goToSetDeliveryAddress() {
        getNavController()?.navigate(
            R.id.nav_graph_delivery_action_search_delivery_destination_address,
            null,
        )
    }

    override fun onDeliveryAddressDismissed() {
        getNavController()?.popBackStack()
    }

    override fun goToDateSelection() {
        if (!isBottomSheetShown("com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment")) {
            getNavController()?.navigate(
                R.id.nav_graph_delivery_action_date_selector,
                null,
            )
        }
    }

    override fun onDateDismissed() {
        // The sheets close after saving on a background thread: navigation runs on the UI thread.
        contextProvider.activity?.runOnUiThread { getNavController()?.popBackStack() }
    }

    override suspend fun onDeliveryConfirmed() {
        // Only a Success result leads anywhere, and any other DataState leaves the current screen
        // in place.
        val currentBooking = currentBookingRepository.getProfile()
        if (currentBooking is DataState.Success) {

            // Upcoming bookings go to pre-booking confirmation. Any other status picks a
            // ride-tracking screen: a non-null vehicle leads to driver details and a null vehicle
            // leads to pending ride tracking.
            if (currentBooking.data.status == BookingStatus2.UPCOMING_BOOKING) {
                contextProvider.activity?.runOnUiThread {
                    getNavController()?.navigate(
                        R.id.nav_graph_booking_action_pre_booking_confirmation,
                        null,
                    )
                }
            } else {
                // Falls back to pending ride tracking when the driver details could not be shown
                currentBooking.data.vehicle?.let {
                    contextProvider.activity?.runOnUiThread {
                        getNavController()?.navigate(
                            R.id.nav_graph_ride_tracking_action_driver_details,
                            null,
                        )
                    }
                } ?: contextProvider.activity?.runOnUiThread {
                    getNavController()?.navigate(
                        R.id.nav_graph_ride_tracking_action_pending_ride_tracking,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Forwards both bounds unchanged to the picker and returns whatever it produces.
     */
    override suspend fun goToDatePicker(currentDate: q_2?, maxDate: q_2?) =
        dateTimeNavigator.pickDateRange(
            currentDate, maxDate,
        )


    override fun goToPaymentAuthorization(paymentMethodId: String?, clientSecret: String?) {
        getNavController()?.navigate(
            R.id.nav_graph_booking_action_delivery_payment_authorization,
            Bundle().apply {
                putString("EXTRA_AUTHORIZATION_PAYMENT_METHOD_ID", paymentMethodId)
                putString("EXTRA_AUTHORIZATION_CLIENT_SECRET", clientSecret)
            },
        )
    }


    override suspend fun goToTimePicker(currentTime: q_2?) =
        dateTimeNavigator.pickTime(
            currentTime,
        )

    override fun goToSetPickupAddress() {
        getNavController()?.navigate(
            R.id.nav_graph_delivery_action_search_delivery_pickup_address,
            null,
        )
    }

    override fun goToPaymentSelector() {
        if (!isBottomSheetShown("com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment")) {
            getNavController()?.navigate(
                R.id.nav_graph_delivery_action_payment_selector,
                null,
            )
        }
    }

    override fun goToAddCreditCard() {
        // Pops the current destination first, so it is not left on the back stack behind the
        // separately launched add-payment-method flow.
        getNavController()?.popBackStack()
        flowNavigator.launch(AppScreens.addPaymentMethodScreen, null)
    }

    override fun onPaymentDismissed() {
        getNavController()?.popBackStack()
    }

    override suspend fun onPaymentAuthorizationDismissed() {
        currentBookingRepository.clearProfile()
        contextProvider.activity?.runOnUiThread {
            // Pops every entry above the pickup-address destination, and passing false as the
            // inclusive flag keeps that destination itself as the visible screen.
            getNavController()?.popBackStack(
                R.id.nav_graph_booking_pickup_address, false,
            )
        }
    }

    override fun onPaymentAuthorizationError() {
        // Unlike the dismissal path, an error only pops one entry and leaves the stored booking
        // untouched.
        getNavController()?.popBackStack()
    }
}
