/*
 * Retrofit endpoint that posts a rating for a booking with bookingId filled into the URL path, and
 * the Void response carries only the status.
 */
package app.ratings

import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RatingsApi {

    @POST("/v1/ratings/bookings/{bookingId}")
    suspend fun createRating(
        @Path("bookingId") bookingId: String,
        @Body body: CreateRatingRequestBody
    ): Response<Void>
}
