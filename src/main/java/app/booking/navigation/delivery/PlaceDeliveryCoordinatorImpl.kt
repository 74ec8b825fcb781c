package app.booking.navigation.delivery

import android.os.Bundle
import androidx.navigation.Navigation
import com.crossstreetcars.passengerapp.booking.R
import app.booking.core.model.BookingStatus2
import app.common.AppScreens
import app.common.isFragmentAlreadyOnStack
import app.common.launchScreen
import app.common.result.DataState
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import app.navigation.DateTimePicker
import app.navigation.EventFormView
import app.navigation.FlowLauncher
import userProfile.UserProfileDataSource
import x.c.a.q_2

class PlaceDeliveryCoordinatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val currentBookingRepository: UserProfileDataSource,
    private val flowNavigator: FlowLauncher,
    private val dateTimeNavigator: DateTimePicker,
) : EventFormView {

    override fun showDeliveryTypeSelector() {
        // Guards against stacking a second copy of the sheet. The tag must match the one the
        // fragment was added under.
        if (!isBottomSheetShown("com.belronex.booking.presentation.delivery.deliverytype.DeliveryTypeListBottomSheetFragment")) {
            getNavController()?.navigate(
                R.id.nav_graph_booking_action_delivery_type_selector,
                null,
            )
        }
    }

    override suspend fun handleAction(destination: Destination?) {
        getNavController()?.navigate(
            R.id.nav_graph_delivery_action_order_form,
            null,
        )
    }

    override suspend fun saveEvent() {
        // The profile is cleared before leaving, so the previous screen never sees the old
        // booking.
        currentBookingRepository.clearProfile()
        getNavController()?.popBackStack()
    }

    fun getNavController() =
        contextProvider.getActivity()?.let {
            // Navigation throws IllegalStateException if this view has no NavController, so the
            // nav host must be in the current activity's layout.
            Navigation.findNavController(it, R.id.activity_booking_nav_host)
        }

    /**
     * This is false when there is no activity, but the caller's navigation is then skipped anyway
     * because the controller is also null.
     */
    fun isBottomSheetShown(tag: String): Boolean =
        contextProvider.getActivity()?.supportFragmentManager?.let {
            isFragmentAlreadyOnStack(it, tag)
        } ?: false

    override fun showStartPicker() {
        getNavController()?.popBackStack()
    }

    override fun showEndPicker() {
        getNavController()?.popBackStack()
    }

    override fun showReminder() {
        getNavController()?.navigate(
            R.id.nav_graph_delivery_action_search_delivery_destination_address,
            null,
        )
    }

    override fun clearReminder() {
        getNavController()?.popBackStack()
    }

    override fun showProgress() {
        if (!isBottomSheetShown("com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment")) {
            getNavController()?.navigate(
                R.id.nav_graph_delivery_action_date_selector,
                null,
            )
        }
    }

    override fun hideProgress() {
        getNavController()?.popBackStack()
    }

    override suspend fun deleteEvent() {
        val currentBooking = currentBookingRepository.getProfile()
        // Loading and error states leave the screen unchanged.
        if (currentBooking is DataState.Success) {

            if (currentBooking.data.status == BookingStatus2.UPCOMING_BOOKING) {
                // This runs from a suspend function that may not be on the main thread, so
                // navigation is posted to the UI thread.
                contextProvider.getActivity()?.runOnUiThread {
                    getNavController()?.navigate(
                        R.id.nav_graph_booking_action_pre_booking_confirmation,
                        null,
                    )
                }
            } else {
                // Falls back to pending ride tracking when the driver details could not be shown
                currentBooking.data.vehicle?.let {
                    // The elvis branch runs when there is no vehicle. If there is no activity, it
                    // finds none either and does nothing.
                    contextProvider.getActivity()?.runOnUiThread {
                        getNavController()?.navigate(
                            R.id.nav_graph_ride_tracking_action_driver_details,
                            null,
                        )
                    }
                } ?: contextProvider.getActivity()?.runOnUiThread {
                    getNavController()?.navigate(
                        R.id.nav_graph_ride_tracking_action_pending_ride_tracking,
                        null,
                    )
                }
            }
        }
    }

    override suspend fun pickDateRange(startDate: q_2?, endDate: q_2?) =
        dateTimeNavigator.pickDateRange(
            startDate, endDate,
        )


    override fun showMessage(paymentMethodId: String?, clientSecret: String?) {
        getNavController()?.navigate(
            R.id.nav_graph_booking_action_delivery_payment_authorization,
            Bundle().apply {
                // The destination reads these keys, so both sides must use the same strings. Null
                // arguments are stored as null values.
                putString("EXTRA_AUTHORIZATION_PAYMENT_METHOD_ID", paymentMethodId)
                putString("EXTRA_AUTHORIZATION_CLIENT_SECRET", clientSecret)
            },
        )
    }


    override suspend fun pickDate(date: q_2?) =
        dateTimeNavigator.pickTime(
            date,
        )

    override fun hideReminder() {
        getNavController()?.navigate(
            R.id.nav_graph_delivery_action_search_delivery_pickup_address,
            null,
        )
    }

    override fun showError() {
        if (!isBottomSheetShown("com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment")) {
            getNavController()?.navigate(
                R.id.nav_graph_delivery_action_payment_selector,
                null,
            )
        }
    }

    override fun dismiss() {
        // The selector is popped first so it is gone when the add-payment screen returns.
        getNavController()?.popBackStack()
        flowNavigator.launchScreen(AppScreens.addPaymentMethodScreen)
    }

    override fun showLoading() {
        getNavController()?.popBackStack()
    }

    override suspend fun confirmDelete() {
        currentBookingRepository.clearProfile()
        contextProvider.getActivity()?.runOnUiThread {
            // The pickup address destination stays on the stack. Everything above it is removed.
            getNavController()?.popBackStack(
                R.id.nav_graph_booking_pickup_address, false,
            )
        }
    }

    override fun closeEditor() {
        getNavController()?.popBackStack()
    }
}
