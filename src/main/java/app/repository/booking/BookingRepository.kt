/*
 * Declares the suspending booking operations. Lookups by reference, by id or by page return
 * DataState results with domain bookings, and fetchBookingDetails returns a request response.
 * Cancel and save return only a ViewState.
 */
package app.repository.booking

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.BookingCancelRequest
import app.domain.model.BookingCreateRequest
import app.domain.model.BookingRequestResponse
import app.domain.tip.BookingTip

interface BookingRepository {
    suspend fun fetchBookingDetails(request: BookingCreateRequest): DataState<BookingRequestResponse>
    suspend fun getBookingByReference(reference: String): DataState<app.booking.core.model.DomainBooking>
    suspend fun getBookingById(id: String): DataState<app.booking.core.model.DomainBooking>
    /**
     * Page is nullable, so callers may omit it.
     */
    suspend fun getBookings(page: Int?): DataState<List<app.booking.core.model.DomainBooking>>
    suspend fun cancelBooking(request: BookingCancelRequest): ViewState
    suspend fun saveBooking(bookingTip: BookingTip): ViewState
}
