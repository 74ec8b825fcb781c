/*
 * Declares a suspending lookup that returns one booking by its id, wrapped in a DataState.
 */
package usecase.bookinghistory.details

import app.booking.core.model.DomainBooking
import app.common.result.DataState

interface FetchHistoryDetailsUseCase {
    suspend fun fetchBookingHistoryDetails(bookingId : String) : DataState<DomainBooking>
}
