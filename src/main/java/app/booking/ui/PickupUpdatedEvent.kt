/*
 * An immutable event value holding a single flag, canShowDriversAroundMe.
 */
package app.booking.ui

data class PickupUpdatedEvent(val canShowDriversAroundMe: Boolean)
