package app.usecase.createbooking

import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.repository.booking.BookingRepository
import f.a.c.q.d.bookingdate.BookingDateUseCase

/**
 * Reads the placed booking back from the backend and keeps it as the current booking, so that the
 * ride screens follow it. The booking it replaces has a date only when set for later (its request
 * carried one only then; the backend gives every booking a pickup time): that one is kept as an
 * upcoming booking, which the confirmation's step tells by its status.
 */
class ConfirmBookingUseCase(
    private val bookingRepository: BookingRepository,
    private val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
    private val bookingDateUseCase: BookingDateUseCase
) {
    suspend fun confirmBooking(bookingId: String): DataState<DomainBooking> =
        when (val result = bookingRepository.getBookingById(bookingId)) {
            is DataState.Success -> {
                if (bookingDateUseCase.getDate() is DataState.Success) result.data.status = BookingStatus2.UPCOMING_BOOKING
                when (val saved = updateCurrentBookingUseCase(result.data)) {
                    is ViewState.Loading -> result
                    is ViewState.Error -> DataState.Error(saved.error)
                }
            }
            is DataState.Error -> result
        }
}
