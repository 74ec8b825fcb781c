package app.booking.usecase

import app.booking.core.model.DomainFleet
import app.common.error.AppError
import app.common.result.DataState
import booking.BookingDataSource

/**
 * One of the fleets last offered for the route, by its id.
 */
class FetchFleetByIdUseCase(private val currentFleets: BookingDataSource) {
    suspend fun fetch(fleetId: String): DataState<DomainFleet> =
        (currentFleets.getBooking() as? DataState.Success)?.data?.fleets?.firstOrNull { it.id == fleetId }
            ?.let { DataState.Success(it) }
            ?: DataState.Error(AppError("No fleet $fleetId offered"))
}
