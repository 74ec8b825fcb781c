/*
 * Swaps pickup and destination on the current booking and passes the swapped booking to the
 * gateway, returning its ViewState. Only a NotPlacedBooking fetch result is swapped. Any other
 * result yields a ViewState.Error without calling the gateway.
 */
package booking.invert

import app.booking.core.current.BookingResult
import app.common.error.AppError
import app.common.result.ViewState
import domain.currentbooking.CurrentBookingGateway
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase

internal class InvertCurrentBookingAddressesUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: CurrentBookingGateway,
) : InvertBookingAddressesUseCase {

    override suspend fun invert(): ViewState =
        when (val bookingResult = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> bookingResult.domainBooking
                .let { booking ->
                    val temp = booking.pickup
                    // The old pickup is held in temp first, since assigning destination would
                    // otherwise lose it. The swap changes the fetched booking object itself rather
                    // than a copy.
                    booking.pickup = booking.destination
                    booking.destination = temp
                    booking
                }
                .let { booking ->
                    updateCurrentBookingUseCase.fetchCurrentBooking(booking)
                }

            else -> ViewState.Error(
                AppError("Unable to fetch current booking")
            )
        }

}
