/*
 * Declares Retrofit endpoints for geolocation: address suggestions for search text, reverse
 * geocoding of coordinates, and details of one suggestion by id. Each method is a suspend function
 * that returns the raw Retrofit Response, so callers check the HTTP status and body themselves.
 */
package app.core.geo

import com.belronex.core.data.model.address.ReverseGeocodeResponse
import com.belronex.core.data.model.address.SuggestionDetailsResponse
import com.belronex.core.data.model.address.SuggestionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoService {

    /**
     * Results are restricted to the given country code; Retrofit leaves latitude, longitude and
     * radius out of the URL when they are null.
     */
    @GET("v1/geo/suggestions")
    suspend fun searchSuggestions(
        @Query("search") search: String,
        @Query("lang") lang: String,
        @Query("restrictInCountryCode") restrictInCountryCode: String,
        @Query("latitude") lat: Double?,
        @Query("longitude") lon: Double?,
        @Query("radius") radius: Int?,
    ): Response<SuggestionsResponse>

    @GET("v1/geo/geocoder/reverse")
    suspend fun reverseGeocode(
        @Query("lang") lang: String,
        @Query("latitude") lat: Double,
        @Query("longitude") lon: Double,
        @Query("limit") limit: String?,
    ): Response<ReverseGeocodeResponse>

    /**
     * Retrofit substitutes suggestionId into the path and URL-encodes it.
     */
    @GET("v1/geo/suggestions/{suggestionId}")
    suspend fun getSuggestionDetails(
        @Path("suggestionId") suggestionId: String,
        @Query("lang") lang: String,
    ): Response<SuggestionDetailsResponse>
}
