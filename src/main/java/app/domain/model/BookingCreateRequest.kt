package app.domain.model

/** The request to create a booking: one thing under two names. */
typealias BookingCreateRequest = DomainBookingCreateRequest
