package app.domain.model

/** The answer to a booking request: one thing under two names. */
typealias BookingRequestResponse = DomainBookingRequestResponse
