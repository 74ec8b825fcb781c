/*
 * Declares the Retrofit query for coverage at a coordinate; the path has no leading slash, so it
 * resolves relative to the base URL.
 */
package app.data.coverage

import com.belronex.core.data.model.CoverageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CoverageApi {

    @GET("v1/coverage")
    suspend fun getCoverage(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<CoverageResponse>
}
