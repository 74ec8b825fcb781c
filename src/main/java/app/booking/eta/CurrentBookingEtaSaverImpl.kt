/*
 * Loads the current booking, writes the given ETA onto it, and returns whatever ViewState the
 * gateway produces for the changed booking. If the fetch yields anything other than
 * NotPlacedBooking, no update is attempted and an error state comes back instead.
 */
package app.booking.eta

import app.booking.core.current.BookingResult
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import domain.currentbooking.CurrentBookingGateway
import app.common.error.AppError
import app.common.result.ViewState

class CurrentBookingEtaSaverImpl(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: CurrentBookingGateway,
) : CurrentBookingEtaSaver {

    override suspend fun save(etaMinutes: Int?): ViewState {
        val bookingResult = fetchCurrentBookingUseCase()
        if (bookingResult !is BookingResult.NotPlacedBooking) {
            return ViewState.Error(AppError("Unable to fetch current booking."))
        }

        val booking = bookingResult.domainBooking
        // Mutates the fetched booking object in place before it is handed on; a null argument sets
        // the field to null.
        booking.etaMinutes = etaMinutes

        return updateCurrentBookingUseCase.fetchCurrentBooking(booking)
    }
}
