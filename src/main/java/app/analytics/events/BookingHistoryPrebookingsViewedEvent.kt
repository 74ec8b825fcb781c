/*
 * Fixed event for viewing the prebookings list on booking history screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryPrebookingsViewedEvent :
    TrackingEvent("booking_history_prebookings_viewed", "booking_history")
