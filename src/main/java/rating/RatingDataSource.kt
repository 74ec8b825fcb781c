/*
 * Declares a suspend rating submission for one booking id, returning ViewState.
 */
package rating

import app.common.result.ViewState
import com.belronex.core.data.model.ratings.CreateRatingRequestBody

interface RatingDataSource {
    suspend fun createRating(bookingId: String, requestBody: CreateRatingRequestBody): ViewState
}
