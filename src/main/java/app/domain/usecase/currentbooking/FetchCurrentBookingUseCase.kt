/*
 * Reads the stored current booking and sorts it as placed, not placed, or empty.
 */
package app.domain.usecase.currentbooking

import app.booking.core.current.BookingResult
import app.common.result.DataState
import userProfile.UserProfileDataSource

/**
 * The booking being prepared or placed: placed once it has an id.
 */
class FetchCurrentBookingUseCase(private val currentBooking: UserProfileDataSource) {
    /**
     * A stored booking with a bookingId counts as placed. A failed read gives Empty rather than an
     * error.
     */
    suspend operator fun invoke(): BookingResult =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success ->
                if (result.data.bookingId != null) BookingResult.PlacedBooking(result.data)
                else BookingResult.NotPlacedBooking(result.data)
            is DataState.Error -> BookingResult.Empty
        }
}
