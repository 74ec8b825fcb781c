/*
 * Fixed event for viewing a prebooking's details on booking history details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BookingHistoryPrebookingDetailsViewedEvent :
    TrackingEvent("booking_history_prebooking_details_viewed", "booking_history_details")
