/*
 * Fixed event for choosing one prebooking from the booking history list.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryPrebookingSelectedEvent : TrackingEvent("booking_history_prebooking_selected", "booking_history")
