package app.booking.core.model

/** A waiting state of a booking, as the API names it (waitingType). */
typealias BookingStatus3 = BookingStatus
