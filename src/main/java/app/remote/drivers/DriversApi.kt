/*
 * Retrofit declaration of a GET request for driver states near a coordinate. It returns the raw
 * Response so callers can inspect the status and body.
 */
package app.remote.drivers

import com.belronex.core.data.model.drivers.DriverState
import com.belronex.core.data.model.drivers.DriverStatusType
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DriversApi {

    @GET("/v1/driver-states")
    suspend fun fetchDriverStates(
        @Query("latitude") lat: Double,
        @Query("longitude") lon: Double,
        @Query("limit") limit: String?,
        @Query("status") status: DriverStatusType?,
    ): Response<List<DriverState>>
}
