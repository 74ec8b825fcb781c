/*
 * Rates the current booking: the booking id is taken only from a placed booking, then the star
 * count and comment go to the rating data source.
 */
package app.booking.rating.usecase

import app.booking.core.current.BookingResult
import app.common.error.AppError
import app.common.result.ViewState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import rating.RatingDataSource

/**
 * Rates the current (placed) booking: whole stars and the comment.
 */
class CreateBookingRatingUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val ratingDataSource: RatingDataSource
) {
    suspend fun createRating(rating: Float, comment: String?): ViewState {
        // Any other booking result, or a null id, returns an error here.
        val bookingId = (fetchCurrentBookingUseCase() as? BookingResult.PlacedBooking)?.domainBooking?.bookingId
            ?: return ViewState.Error(AppError("No placed booking to rate"))
        // toInt() truncates, so a rating of 4.5 is sent as 4.
        return ratingDataSource.createRating(bookingId, CreateRatingRequestBody(rating.toInt(), comment))
    }
}
