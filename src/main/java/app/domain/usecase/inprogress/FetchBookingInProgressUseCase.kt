package app.domain.usecase.inprogress

import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.isInProgress
import app.common.result.DataState
import app.repository.booking.BookingRepository

/**
 * The user's booking in progress on the backend (the rule history's in-progress rows use), else an error.
 */
class FetchBookingInProgressUseCase(private val bookings: BookingRepository) {
    suspend operator fun invoke(): DataState<DomainBooking> =
        when (val result = bookings.getBookings(null)) {
            is DataState.Success ->
                result.data.firstOrNull { it.isInProgress() }?.let { DataState.Success(it) }
                    ?: DataState.Error(AppError("no booking in progress"))
            is DataState.Error -> result
        }
}
