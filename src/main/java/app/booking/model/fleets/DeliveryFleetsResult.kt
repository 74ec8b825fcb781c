package app.booking.model.fleets

import app.booking.core.model.Fleets
import app.common.error.AppError

/**
 * The fleets for the route, or why there are none: no fleet serves it, or the lookup failed.
 */
sealed class DeliveryFleetsResult {
    data class Success(val data: Fleets) : DeliveryFleetsResult()
    object FleetUnavailable : DeliveryFleetsResult()
    data class Failure(val error: AppError) : DeliveryFleetsResult()
}
