/*
 * Holds only the id of the booking to cancel.
 */
package app.domain.model

data class DomainBookingCancelRequest(val bookingId: String)
