package app.repository.address

import app.common.result.DataState
import app.domain.address.DomainAddressList
import app.domain.address.DomainAddressSuggestionList
import com.belronex.core.domain.model.address.DomainAddress

/**
 * Addresses from the geo service: suggestions for a search, the details of one suggestion, and the
 * addresses at a point (reverse geocoding).
 */
interface AddressRepository {
    suspend fun searchAddresses(
        query: String,
        languageTag: String,
        location: String,
        latitude: Double?,
        longitude: Double?
    ): DataState<DomainAddressSuggestionList>

    suspend fun searchAddress(suggestionId: String, languageTag: String): DataState<DomainAddress>

    suspend fun fetchAddresses(languageTag: String, latitude: Double, longitude: Double, limit: Int?): DataState<DomainAddressList>
}
