package app.booking.network.offer

import com.belronex.core.data.model.offer.Fleet
import com.belronex.core.data.model.offer.OfferType
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API service for fetching available fleet offers based on pick-up and destination coordinates.
 *
 * This service communicates with the backend to retrieve offers from fleets,
 * factoring in location, trip type, and language.
 */
interface OfferApi {

    /**
     * Fetches available fleet offers for a given booking request.
     *
     * @param offerType The type of service (e.g., standard, delivery), used to determine which
     * fleets and offers are returned.
     * @param pickupLatitude Latitude of the pick-up location.
     * @param pickupLongitude Longitude of the pick-up location.
     * @param destinationLatitude Latitude of the destination location.
     * @param destinationLongitude Longitude of the destination location.
     * @param lang The language code sent with the request.
     * @return [Response] containing a list of [Fleet] objects with their corresponding offers.
     */
    @GET("v3/offersEta/{offerType}")
    suspend fun getOffersEta(
        @Path("offerType") offerType: OfferType,
        @Query("pickupLatitude") pickupLatitude: Double,
        @Query("pickupLongitude") pickupLongitude: Double,
        @Query("destinationLatitude") destinationLatitude: Double,
        @Query("destinationLongitude") destinationLongitude: Double,
        @Query("lang") lang: String
    ): Response<List<Fleet>>
}
