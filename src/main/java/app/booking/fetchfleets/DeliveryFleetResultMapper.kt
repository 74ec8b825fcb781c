/*
 * Turns a fleet DataState into a DeliveryFleetsResult and treats one specific error code as a
 * fleet-unavailable outcome rather than a failure.
 */
package app.booking.fetchfleets

import app.booking.core.model.Fleets
import app.common.result.DataState
import app.booking.model.fleets.DeliveryFleetsResult
import app.common.error.AppError

object DeliveryFleetResultMapper {

    fun mapToFleetResult(result: DataState<Fleets>): DeliveryFleetsResult =
        when (result) {
            is DataState.Success -> DeliveryFleetsResult.Success(result.data)
            is DataState.Error -> {
                // A null error has a null code, so it falls through to the generic failure branch.
                when (result.error?.code) {
                    "OFFER-SERVICE-10" -> {
                        DeliveryFleetsResult.FleetUnavailable
                    }
                    else -> {
                        // The new AppError is built from the message alone, so the code is not
                        // passed on.
                        DeliveryFleetsResult.Failure(AppError(result.error?.message))
                    }
                }
            }
        }
}
