package app.booking.core.model

/** The kind of a delivery: one thing under two names. */
typealias DeliveryType = DeliveryType2
