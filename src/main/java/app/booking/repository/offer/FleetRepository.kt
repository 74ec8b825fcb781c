package app.booking.repository.offer

import app.booking.core.model.Fleets
import app.booking.core.model.ServiceType
import app.common.result.DataState
import app.core.domain.model.geo.coordinates.Coordinates

/**
 * The fleets and their offers that serve a route, for one kind of service.
 */
interface FleetRepository {
    suspend fun fetchFleets(
        type: ServiceType,
        pickupCoordinates: Coordinates,
        destinationCoordinates: Coordinates,
        lang: String
    ): DataState<Fleets>
}
