/*
 * Fixed event for showing cancellation options on booking history details screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CancellationOptionViewedEvent :
    TrackingEvent("cancellation_option_viewed", "booking_history_details")
