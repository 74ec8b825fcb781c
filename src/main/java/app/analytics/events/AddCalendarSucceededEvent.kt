/*
 * Fixed event for a successful calendar add on booking history details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddCalendarSucceededEvent :
    TrackingEvent("add_calendar_succeeded", "booking_history_details")
