/*
 * Derives the current booking's pickup and destination from the shared current-booking use case
 * and maps each booking result into a data state.
 */
package app.booking.address

import app.booking.core.current.BookingResult
import app.booking.core.model.DomainBookingAddresses
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.common.error.AppError
import app.common.result.DataState

class CurrentBookingAddressesUseCaseImpl(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : CurrentBookingAddressesUseCase {

    override suspend fun fetchAddresses(): DataState<DomainBookingAddresses> {
        // Placed and not-placed bookings yield the same address pair, and only an Empty result
        // becomes an error, since there is then no booking to read from.
        return when (val result = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> DataState.Success(
                DomainBookingAddresses(result.domainBooking.pickup, result.domainBooking.destination)
            )
            is BookingResult.PlacedBooking -> DataState.Success(
                DomainBookingAddresses(result.domainBooking.pickup, result.domainBooking.destination)
            )
            is BookingResult.Empty -> DataState.Error(AppError("Current booking not found"))
        }
    }
}
