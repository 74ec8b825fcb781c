package app.booking.ui

/**
 * Data class; two events with the same flag are equal.
 */
internal data class PickupUpdatedEvent(val canShowDriversAroundMe: Boolean)
