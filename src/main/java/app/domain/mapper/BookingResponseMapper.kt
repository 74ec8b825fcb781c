/*
 * Builds a DomainBookingRequestResponse from a booking id and confirmation flag passed on each
 * call, plus the authorization client secret held from one network response.
 */
package app.domain.mapper

import com.belronex.core.data.model.booking.network.RequestBookingResponse
import app.domain.model.DomainBookingRequestResponse
import kotlin.jvm.functions.Function2

class BookingResponseMapper(private val response: RequestBookingResponse): Function2<String, Boolean, DomainBookingRequestResponse> {

    override fun invoke(bookingId: String, requiresConfirmation: Boolean) =
        DomainBookingRequestResponse(bookingId, requiresConfirmation, response.authorizationClientSecret)
}
