package address

import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.domain.model.history.HistoryResult

interface AddressDataSource {
    suspend fun getAddress(id: String): DataState<DomainBooking>
    /**
     * Returns HistoryResult directly rather than a DataState, unlike getAddress.
     */
    suspend fun searchAddresses(
        minimumCharactersToSearch: Int,
        addressTermsList: List<String>
    ): HistoryResult
}
