/*
 * Navigates the booking nav host to the pre-booking confirmation destination when run, and does
 * nothing if no controller exists.
 */
package app.booking.navigation

import com.crossstreetcars.passengerapp.booking.R

class PreBookingConfirmationTask(
    private val coordinator: PlaceBookingCoordinatorImpl
) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigate(
            R.id.nav_graph_booking_action_pre_booking_confirmation,
            null,
        )
    }
}
