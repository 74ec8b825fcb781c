/*
 * Fetches standard-service fleets for a booking that has not been placed yet, using its pickup and
 * destination coordinates and the language tag of the device's default locale. A successful fetch
 * is saved through the booking data source before every result is mapped into a
 * DeliveryFleetsResult. Any other booking state, or a missing coordinate, yields a Failure with a
 * message.
 */
package app.booking.fetchfleets

import app.booking.core.current.BookingResult
import app.booking.core.model.ServiceType
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.booking.repository.offer.FleetRepository
import app.booking.model.fleets.DeliveryFleetsResult
import app.common.error.AppError
import app.common.getLanguageTag as getLanguageTagLowercase
import app.common.letIfBothNotNullSuspending as letIfBothNotNullSuspend
import app.common.result.DataState
import booking.BookingDataSource
import java.util.Locale

class FetchStandardFleetsUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val currentFleetsRepository: BookingDataSource,
    private val fleetRepository: FleetRepository,
) : DeliveryFleetsFetcher {

    override suspend fun fetchFleets(): DeliveryFleetsResult {
        // Only a NotPlacedBooking leads to a fetch; any other booking result fails at once without
        // contacting the fleet repository.
        return when (val currentBookingResult = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> {
                // The locale is read on each call, so a locale change between calls is reflected
                // in the next request.
                val locale = Locale.getDefault()
                val language = locale.getLanguageTagLowercase()
                val pickup = currentBookingResult.domainBooking.pickup?.coordinates
                val destination = currentBookingResult.domainBooking.destination?.coordinates
                // The elvis below supplies the Failure when this returns null, as for a booking
                // missing its pickup or destination.
                letIfBothNotNullSuspend(pickup, destination) { safePickupCoordinates, safeDestinationCoordinates ->
                    val newFleetsResult = fleetRepository.fetchFleets(
                        type = ServiceType.STANDARD,
                        pickupCoordinates = safePickupCoordinates,
                        destinationCoordinates = safeDestinationCoordinates,
                        lang = language,
                    )
                    // Only successfully fetched fleets become the current fleets
                    if (newFleetsResult is DataState.Success) {
                        // Saving happens before mapping, so stored fleets are replaced only on
                        // success; error states leave the previously saved fleets in place.
                        currentFleetsRepository.saveBooking(newFleetsResult.data)
                    }
                    DeliveryFleetResultMapper.mapToFleetResult(newFleetsResult)
                } ?: DeliveryFleetsResult.Failure(
                    AppError("Pickup and Destination must both be set")
                )
            }
            else -> DeliveryFleetsResult.Failure(AppError("Failed to get current booking"))
        }
    }
}
