package app.usecase.createbooking

import app.booking.core.model.Offer2
import app.booking.state.BookingResult

/**
 * Places the current booking with the chosen offer on the backend.
 */
interface CreateBookingUseCase {
    suspend fun requestBooking(offer: Offer2): BookingResult
}
