/*
 * Declares the Retrofit endpoints for trip history. One fetches a paged list filtered by repeated
 * filter[] query values, and the other fetches one booking's details by id. Both return the raw
 * Response, so callers can read its status, body and headers.
 */
package app.history.network

import com.belronex.core.data.model.history.HistoryDetailsResponse
import com.belronex.core.data.model.history.HistoryResponseItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryApi {

    /**
     * Endpoint to return user's trip history.
     */
    @GET("v1/history/me")
    suspend fun getHistory(
        @Query("page") page: Int,
        @Query("filter[]") filter: List<String>,
        @Query("maxPerPage") maxPerPage: Int,
    ): Response<List<HistoryResponseItem>>

    /**
     * Endpoint to return details of a user's trip.
     */
    @GET("v1/history/details/{bookingId}")
    suspend fun getHistoryDetails(
        @Path("bookingId") bookingId: String,
    ): Response<HistoryDetailsResponse>

}
