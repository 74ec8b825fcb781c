/*
 * Fixed event for selecting calendar add on booking history details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddCalendarSelectedEvent :
    TrackingEvent("add_calendar_selected", "booking_history_details")
