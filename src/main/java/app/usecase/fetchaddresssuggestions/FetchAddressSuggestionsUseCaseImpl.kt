/*
 * Turns a typed query into a SearchState of address suggestions, using device coordinates to bias
 * the search when any can be found. fetchAddressSuggestions returns Idle for short queries.
 * Otherwise it resolves coordinates through computeLocation, which tries the LocationFetcher first
 * and falls back to FetchCurrentCoordinatesUseCase. It then passes the query, location string,
 * default-locale language tag and optional latitude and longitude to the repository. A successful
 * repository result is rewrapped as Suggestions, and an error becomes a generic Error.
 */
package app.usecase.fetchaddresssuggestions

import app.common.getLanguageTag as getLanguageTagLowercase
import app.common.result.DataState
import app.domain.address.DomainAddressSuggestionList
import app.core.domain.model.geo.coordinates.Coordinates
import app.common.error.AppError
import app.location.state.LocationResult2 as CoordinatesResult
import app.location.result.LocationResult2 as LocationResult
import app.repository.address.AddressRepository
import app.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase
import app.booking.location.LocationFetcher
import searchState.SearchState
import java.util.Locale

/**
 * Implementation of [FetchAddressSuggestionsUseCase]
 * Backed by:
 * - [AddressRepository] for address autocomplete
 * - [LocationFetcher] and [FetchCurrentCoordinatesUseCase] to compute location to serve suggestions
 */
internal class FetchAddressSuggestionsUseCaseImpl(
    private val addressRepository: AddressRepository,
    private val fetchCurrentCoordinatesUseCase: FetchCurrentCoordinatesUseCase,
    private val fetchLocationUseCase: LocationFetcher
) : FetchAddressSuggestionsUseCase {

    override suspend fun fetchAddressSuggestions(
        query: String,
        location: String,
    ): SearchState {
        // Queries of 0 to 2 characters, such as "ab", return Idle without any location lookup or
        // repository call; spaces count toward the length.
        if (query.length < QUERY_MIN_LENGTH) return SearchState.Idle

        // This is null when neither source yields coordinates, and the search still runs with null
        // latitude and longitude instead of failing.
        val coordinates = computeLocation()
        val languageCode = Locale.getDefault().getLanguageTagLowercase()

        // Success data is copied into a new DomainAddressSuggestionList; on error the repository's
        // detail is dropped and replaced by a fixed message.
        return when (
            val result = addressRepository.searchAddresses(
                query = query,
                languageTag = languageCode,
                location = location,
                latitude = coordinates?.latitude,
                longitude = coordinates?.longitude
            )
        ) {
            is DataState.Success -> SearchState.Suggestions(
                DomainAddressSuggestionList(
                    suggestions = result.data.suggestions,
                    source = result.data.source
                )

            )
            is DataState.Error -> SearchState.Error(AppError("Something went wrong fetching suggestions"))
        }
    }

    /**
     * Computes device location:
     * First tries to fetch location
     * If not successful, tries to fetch current coordinates
     */
    private suspend fun computeLocation(): Coordinates? {
        // Any result other than Location counts as no coordinates and triggers the fallback below.
        val location = when(val result = fetchLocationUseCase.fetchLocation()) {
            is LocationResult.Location -> result.coordinates
            else -> null
        }
        return location ?: getCurrentLocation()
    }

    private suspend fun getCurrentLocation(): Coordinates? {
        // The fallback is reached only when the LocationFetcher gave no coordinates; any result
        // other than Coordinates ends as null.
        return when (val result = fetchCurrentCoordinatesUseCase(
                requiresPermissionCheck = false
            )
        ) {
            is CoordinatesResult.Coordinates -> result.coordinates
            else -> null
        }
    }

    companion object {
        private const val QUERY_MIN_LENGTH = 3
    }
}
