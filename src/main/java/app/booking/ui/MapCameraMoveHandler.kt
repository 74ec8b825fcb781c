/*
 * Turns a map position into a location lookup on the activity's view model, passing false as the
 * third argument.
 */
package app.booking.ui

import com.belronex.booking.presentation.BookingActivity

class MapCameraMoveHandler(
    private val activity: BookingActivity
) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        activity.viewModel.apply {
            fetchLocationForCoordinates(latitude, longitude, false)
        }
    }
}
