/*
 * BookingResponseMapper fills this, and the payment authorization secret may be null.
 */
package app.domain.model

data class DomainBookingRequestResponse(
    val bookingId: String,
    val requiresConfirmation: Boolean,
    val paymentAuthorizationSecret: String?
)
