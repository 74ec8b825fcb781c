/*
 * Reads the notes of the current booking through the shared current-booking use case and wraps
 * them in a data state.
 */
package app.booking.notes

import app.booking.core.current.BookingResult
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.common.error.AppError
import app.common.result.DataState

class BookingNotesUseCaseImpl(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : BookingNotesUseCase {

    override suspend fun getNotes(): DataState<String> {
        // Null notes become an empty string, so a success always carries text, and an Empty
        // booking result is the only error case.
        return when (val result = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> DataState.Success(result.domainBooking.notes.orEmpty())
            is BookingResult.PlacedBooking -> DataState.Success(result.domainBooking.notes.orEmpty())
            is BookingResult.Empty -> DataState.Error(AppError("Current booking not found"))
        }
    }
}
