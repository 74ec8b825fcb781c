/*
 * Fixed event for choosing one booking from the booking history list.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryBookingSelectedEvent :
    TrackingEvent("booking_history_booking_selected", "booking_history")
