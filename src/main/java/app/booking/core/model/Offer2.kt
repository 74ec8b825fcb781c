package app.booking.core.model

/** The offer of a booking or offer list: one thing under two names. */
typealias Offer2 = DomainOffer
