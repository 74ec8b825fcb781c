/*
 * Declares cancelling a booking by a possibly null id, returning a view state.
 */
package app.domain.cancelbooking

import app.common.result.ViewState

interface CancelBookingUseCase {
    suspend fun cancelBooking(id: String?): ViewState
}
