/*
 * Fetches one page of booking history covering both past and current bookings in a single query.
 */
package usecase.bookinghistory.filter

import address.AddressDataSource
import app.domain.model.history.HistoryResult

class FetchPastAndCurrentBookingHistory (
    private val historyRepository : AddressDataSource
) : BookingHistoryFetcher {
    override suspend fun fetch(page: Int): HistoryResult {
        // Both statuses go in one filter list, so they come back in one combined page.
        return historyRepository.searchAddresses(page, listOf("past", "current"))
    }
}
