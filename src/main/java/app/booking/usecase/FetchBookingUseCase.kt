package app.booking.usecase

import app.booking.core.current.BookingResult
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.repository.booking.BookingRepository

/**
 * Fetches the placed current booking from the backend and keeps the fetched one as the current
 * booking. A booking not placed yet is returned as it is; a failed fetch returns Empty.
 */
class FetchBookingUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
    private val bookingRepository: BookingRepository
) {
    suspend operator fun invoke(): BookingResult {
        val current = fetchCurrentBookingUseCase()
        val id = (current as? BookingResult.PlacedBooking)?.domainBooking?.bookingId ?: return current
        return when (val result = bookingRepository.getBookingById(id)) {
            is DataState.Success -> {
                updateCurrentBookingUseCase(result.data)
                BookingResult.PlacedBooking(result.data)
            }
            is DataState.Error -> BookingResult.Empty
        }
    }
}
