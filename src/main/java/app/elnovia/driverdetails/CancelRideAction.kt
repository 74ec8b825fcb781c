/*
 * Wraps a fragment as a no-argument callback that asks its view model to cancel the ride.
 */
package app.elnovia.driverdetails

import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment

internal class CancelRideAction(private val fragment: DriverDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        DriverDetailsFragment.viewModelOf(fragment).cancelRide()
    }
}
