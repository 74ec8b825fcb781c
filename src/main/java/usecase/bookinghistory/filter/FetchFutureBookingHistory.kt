package usecase.bookinghistory.filter

import address.AddressDataSource
import app.domain.model.history.BookingHistory

class FetchFutureBookingHistory (
    private val historyRepository : AddressDataSource
) : BookingHistoryFetcher {
    override suspend fun fetch(page: Int): BookingHistory {
        // Requests only future entries; the page passes through unchanged.
        return historyRepository.searchAddresses(page, listOf("future"))
    }
}
