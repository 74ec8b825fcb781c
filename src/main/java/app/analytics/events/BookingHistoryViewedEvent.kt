/*
 * Fixed event for viewing the booking history screen, no custom context.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryViewedEvent :
    TrackingEvent("booking_history_viewed", "booking_history")
