package app.booking.core.model

/** The fleets offered for a route: one thing under two names. */
typealias Fleets = DomainFleets
