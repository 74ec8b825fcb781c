/*
 * Fetches one page of booking history restricted to the future category.
 */
package usecase.bookinghistory.filter

import address.AddressDataSource
import app.domain.model.history.HistoryResult

class FetchFutureBookingHistory (
    private val historyRepository : AddressDataSource
) : BookingHistoryFetcher {
    override suspend fun fetch(page: Int): HistoryResult {
        // The page number passes through unchanged, with a single-element filter list.
        return historyRepository.searchAddresses(page, listOf("future"))
    }
}
