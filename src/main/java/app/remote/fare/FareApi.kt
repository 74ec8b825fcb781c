/*
 * Retrofit declaration that posts a fare request body to the fare endpoint and returns the raw
 * Response.
 */
package app.remote.fare

import com.belronex.core.data.model.fare.FareResponse
import com.belronex.core.data.model.fare.FetchFareRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FareApi {
    @POST("/v1/fare")
    suspend fun fetchFare(
        @Body fetchFareRequestBody: FetchFareRequestBody
    ): Response<FareResponse>

}
