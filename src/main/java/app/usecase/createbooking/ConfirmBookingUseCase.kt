package app.usecase.createbooking

import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.repository.booking.BookingRepository

/**
 * Reads the placed booking back from the backend and keeps it as the current booking, so that the
 * ride screens follow it.
 */
class ConfirmBookingUseCase(
    private val bookingRepository: BookingRepository,
    private val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase
) {
    suspend fun confirmBooking(bookingId: String): DataState<DomainBooking> =
        when (val result = bookingRepository.getBookingById(bookingId)) {
            is DataState.Success -> when (val saved = updateCurrentBookingUseCase(result.data)) {
                is ViewState.Loading -> result
                is ViewState.Error -> DataState.Error(saved.error)
            }
            is DataState.Error -> result
        }
}
