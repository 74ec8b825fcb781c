package usecase.bookinghistory.filter

import address.AddressDataSource
import app.domain.model.history.BookingHistory

class FetchCancelledBookingHistory (
    private val historyRepository : AddressDataSource
) : BookingHistoryFetcher {
    override suspend fun fetch(page: Int): BookingHistory {
        // Requests only cancelled entries; the page passes through unchanged.
        return historyRepository.searchAddresses(page, listOf("cancelled"))
    }
}
