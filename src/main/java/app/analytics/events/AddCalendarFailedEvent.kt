/*
 * Fixed event for a failed calendar add on booking history details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddCalendarFailedEvent :
        TrackingEvent("add_calendar_failed", "booking_history_details")
