/*
 * Declares a suspending call that takes a DomainBooking and returns a ViewState.
 */
package domain.currentbooking

import app.booking.core.model.DomainBooking
import app.common.result.ViewState

interface CurrentBookingGateway {
    suspend fun fetchCurrentBooking(booking : DomainBooking): ViewState
}
