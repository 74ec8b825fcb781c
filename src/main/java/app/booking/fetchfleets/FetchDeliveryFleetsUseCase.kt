/*
 * Loads delivery fleets for the route of the current booking. The booking's pickup and destination
 * coordinates are read out. The fleet repository is queried only when both are present, using the
 * delivery service type and the default locale's language tag. DeliveryFleetResultMapper then
 * turns the repository's DataState into a DeliveryFleetsResult. A missing coordinate, or any other
 * kind of booking result, ends in a Failure without calling the repository.
 */
package app.booking.fetchfleets

import app.booking.core.current.BookingResult
import app.booking.core.model.ServiceType
import app.common.letIfBothNotNullSuspending as letIfBothNotNullSuspend
import app.common.getLanguageTag as getLanguageTagLowercase
import app.booking.repository.offer.FleetRepository
import app.booking.model.fleets.DeliveryFleetsResult
import app.core.domain.model.geo.coordinates.Coordinates
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.common.error.AppError
import java.util.Locale

class FetchDeliveryFleetsUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val fleetRepository: FleetRepository
) : DeliveryFleetsFetcher {

    override suspend fun fetchFleets() =
        when (val result = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> fetchFleetInfo(
                result.domainBooking.pickup?.coordinates,
                result.domainBooking.destination?.coordinates
            )
            is BookingResult.PlacedBooking -> fetchFleetInfo(
                result.domainBooking.pickup?.coordinates,
                result.domainBooking.destination?.coordinates
            )
            else -> fetchFleetInfo(null, null)
        }

    private suspend fun fetchFleetInfo(
        pickupCoordinates: Coordinates?,
        destinationCoordinates: Coordinates?
    ) = letIfBothNotNullSuspend(pickupCoordinates, destinationCoordinates) { pickup, destination ->
        DeliveryFleetResultMapper.mapToFleetResult(
            fleetRepository.fetchFleets(
                ServiceType.DELIVERY,
                pickup,
                destination,
                Locale.getDefault().getLanguageTagLowercase()
            )
        )
    } ?: DeliveryFleetsResult.Failure(AppError("Pickup and Destination must both be set"))
}
