package app.booking.core.model

/** The vehicle of a booking: one thing under two names. */
typealias Vehicle = DomainVehicle
