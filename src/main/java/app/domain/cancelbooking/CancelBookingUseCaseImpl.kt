/*
 * Cancels a booking through the repository, passing a Loading result through and turning any other
 * result into a fixed error.
 */
package app.domain.cancelbooking

import app.common.error.AppError
import app.common.result.ViewState
import app.domain.model.BookingCancelRequest
import app.repository.booking.BookingRepository

class CancelBookingUseCaseImpl(
    private val bookingRepository: BookingRepository
) : CancelBookingUseCase {
    override suspend fun cancelBooking(id: String?): ViewState {
        // A null id is sent on as an empty booking id and is not rejected here.
        val cancelRequest = BookingCancelRequest(bookingId = id ?: "")
        return when (bookingRepository.cancelBooking(cancelRequest)) {
            is ViewState.Loading -> ViewState.Loading
            else -> ViewState.Error(AppError("Error cancelling booking"))
        }
    }
}
