/*
 * Fixed event for viewing a booking's details on booking history details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryDetailsViewedEvent :
    TrackingEvent("booking_history_details_viewed", "booking_history_details")
