package app.domain.model

/** The request to cancel a booking: one thing under two names. */
typealias BookingCancelRequest = DomainBookingCancelRequest
