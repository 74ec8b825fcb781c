/*
 * Implements the address repository over a network client for the geo service, with reverse
 * geocoding, suggestion search and suggestion details. Each method runs its request inside
 * api.safeExecute and maps the returned NetworkResult to a DataState. A successful result with a
 * usable body becomes domain objects. An HTTP error becomes an AppError built from its error body,
 * and any other result becomes a generic network error. The class keeps no state besides the
 * client, so the calls can be made in any order.
 */
package app.core.geo

import com.belronex.core.data.model.address.SuggestionDetailsResponse
import com.belronex.core.domain.model.address.DomainAddress
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.result.DataState
import app.common.error.AppError
import app.common.toAppError
import app.common.toGeoCoordinates
import app.domain.address.DomainAddressList
import app.domain.address.DomainAddressSuggestion
import app.domain.address.DomainAddressSuggestionList
import app.repository.address.AddressRepository

class AddressNetworkDataSource(
    private val api: NetworkClient<GeoService>,
) : AddressRepository {

    /**
     * Reverse geocodes a point. Each returned place keeps its description, with null becoming "",
     * and its converted coordinates, wrapped together with the response's source.
     */
    override suspend fun fetchAddresses(
        languageTag: String,
        latitude: Double,
        longitude: Double,
        limit: Int?
    ): DataState<DomainAddressList> {
        return when (val response = api.safeExecute {
            // The limit is sent as text, and a null limit is passed through as null.
            api.getApi().reverseGeocode(
                lang = languageTag,
                lat = latitude,
                lon = longitude,
                limit = limit?.toString(),
            )
        }) {
            is NetworkResult.Success -> {
                // Because let is inline, the return inside this block exits fetchAddresses
                // directly with an Error. A successful HTTP response whose results list is null is
                // therefore still reported as a failure.
                response.body?.let {
                    val source = it.source
                    val addresses = it.results?.map { place ->
                        DomainAddress(
                            description = place.description ?: "",
                            coordinates = place.coordinates.toGeoCoordinates()
                        )
                    } ?: return DataState.Error(AppError("network error - unexpected null results list in response"))

                    // An empty but non-null results list yields Success with an empty list, not an
                    // Error.
                    DataState.Success(DomainAddressList(addresses, source))
                } ?: DataState.Error(AppError("network error - unexpected null response body"))
            }

            is NetworkResult.HttpError -> DataState.Error(response.errorBody.toAppError())
            else -> DataState.Error(AppError("network error"))
        }
    }

    /**
     * Searches for suggestions matching the query, restricted to the country code passed in
     * location. Latitude and longitude are forwarded as given, even when null, and radius is
     * always sent as null.
     */
    override suspend fun searchAddresses(
        query: String,
        languageTag: String,
        location: String,
        latitude: Double?,
        longitude: Double?
    ): DataState<DomainAddressSuggestionList> {
        return when (val response = api.safeExecute {
            api.getApi().searchSuggestions(
                search = query,
                lang = languageTag,
                restrictInCountryCode = location,
                lat = latitude,
                lon = longitude,
                radius = null,
            )
        }) {
            is NetworkResult.Success -> {
                response.body?.let {
                    // The source is copied unchanged into the returned list, as in fetchAddresses.
                    val source = it.source
                    // Suggestions without an id are dropped
                    val suggestions = it.suggestions
                        ?.filter { suggestion -> !suggestion.id.isNullOrBlank() }
                        ?.map { suggestion ->
                            DomainAddressSuggestion(
                                id = suggestion.id ?: "",
                                description = suggestion.description ?: "",
                                coordinates = suggestion.info?.coordinates.toGeoCoordinates(),
                            )
                        }
                        ?: return DataState.Error(AppError("network error - unexpected null results list in response"))

                    // With ids ["a", null, " "], only "a" survives the filter, so Success holds
                    // one suggestion. If every id is blank, Success holds an empty list.
                    DataState.Success(DomainAddressSuggestionList(suggestions, source))
                } ?: DataState.Error(AppError("network error - unexpected null response body"))
            }

            is NetworkResult.HttpError -> DataState.Error(response.errorBody.toAppError())
            else -> DataState.Error(AppError("network error"))
        }
    }

    /**
     * The details of one suggestion, by its id, in the given language.
     */
    override suspend fun searchAddress(
        suggestionId: String,
        languageTag: String
    ): DataState<DomainAddress> {
        // This endpoint returns a single object rather than a list, so only a null body is turned
        // into an Error.
        return when (val response = api.safeExecute {
            api.getApi().getSuggestionDetails(
                suggestionId = suggestionId,
                lang = languageTag
            )
        }) {
            is NetworkResult.Success -> {
                // This lambda parameter shadows the outer response, so the body fields below are
                // read from the decoded details object.
                response.body?.let { response: SuggestionDetailsResponse ->
                    DataState.Success(
                        DomainAddress(
                            description = response.description.orEmpty(),
                            coordinates = response.coordinates.toGeoCoordinates()
                        )
                    )
                } ?: DataState.Error(AppError("network error - unexpected null response body"))
            }

            is NetworkResult.HttpError -> DataState.Error(response.errorBody.toAppError())
            else -> DataState.Error(AppError("network error"))
        }
    }
}
