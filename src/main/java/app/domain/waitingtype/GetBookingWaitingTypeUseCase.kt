/*
 * Gives the waiting type of the placed current booking.
 */
package app.domain.waitingtype

import app.booking.core.current.BookingResult
import app.booking.core.model.BookingStatus3
import app.common.error.AppError
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase

/**
 * What the current booking waits for: a driver, or the fleet's confirmation.
 */
class GetBookingWaitingTypeUseCase(private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase) {
    /**
     * Each of these cases gives the same Error: no booking at all, a booking not yet placed, or a
     * placed booking with no waiting type.
     */
    suspend fun execute(): DataState<BookingStatus3> =
        (fetchCurrentBookingUseCase() as? BookingResult.PlacedBooking)?.domainBooking?.waitingType
            ?.let { DataState.Success(it) }
            ?: DataState.Error(AppError("No waiting type on the current booking"))
}
