/*
 * Records a tip-selected analytics event for DriverDetailsViewModel, choosing the pickup or
 * destination event from the current booking status. It records nothing for any other status or
 * when there is no booking. Being suspend, it must be called from a coroutine.
 */
package app.elnovia.driverdetails

import app.analytics.ride.DriverOnTheWayToDestinationRideTipSelected
import app.analytics.ride.DriverOnTheWayToPickupRideTipSelected
import app.booking.core.model.BookingStatus2.PICKING_UP as DRIVER_ON_THE_WAY
import app.booking.core.model.BookingStatus2.DROPPING_OFF as DRIVER_ON_THE_WAY_TO_DESTINATION
import app.util.trackEventSuspend

internal suspend fun DriverDetailsViewModel.onTipSelected() {
    when (booking?.status) {
        DRIVER_ON_THE_WAY -> trackEventSuspend(trackAnalyticsEventUseCase, DriverOnTheWayToPickupRideTipSelected)

        DRIVER_ON_THE_WAY_TO_DESTINATION -> trackEventSuspend(trackAnalyticsEventUseCase, DriverOnTheWayToDestinationRideTipSelected)
        else -> Unit
    }
}
