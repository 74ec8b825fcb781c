package app.booking.network.eta

import com.belronex.core.data.model.eta.EtaResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * ETA API contract used for retrieving the estimated time of arrival for a pick-up location.
 */
interface EtaApi {

    /**
     * Relative path, resolved against the client's base URL; coordinates go as query parameters.
     */
    @GET("v1/eta/pickup")
    suspend fun getPickupEta(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<EtaResponse>
}
