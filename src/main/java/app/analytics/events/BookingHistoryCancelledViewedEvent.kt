/*
 * Fixed event for viewing cancelled bookings on the booking history screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryCancelledViewedEvent :
    TrackingEvent("booking_history_cancelled_viewed", "booking_history")
