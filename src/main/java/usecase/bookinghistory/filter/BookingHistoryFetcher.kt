/*
 * Common contract for fetchers that return one page of booking history.
 */
package usecase.bookinghistory.filter

import app.domain.model.history.HistoryResult

interface BookingHistoryFetcher {

    suspend fun fetch(page: Int): HistoryResult
}
