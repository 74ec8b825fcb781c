package address

import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.domain.model.search.AddressSearchResult

interface AddressDataSource {
    suspend fun getAddress(id: String): DataState<DomainBooking>
    /**
     * Returns AddressSearchResult directly rather than a DataState, unlike getAddress.
     */
    suspend fun searchAddresses(
        minimumCharactersToSearch: Int,
        addressTermsList: List<String>
    ): AddressSearchResult
}
