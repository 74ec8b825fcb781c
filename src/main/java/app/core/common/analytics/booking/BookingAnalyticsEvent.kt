package app.core.common.analytics.booking

import app.analytics.TrackingEvent

/** The offer notes' events, read by name (BookingAnalyticsEvent.NOTES_SAVED). */
object BookingAnalyticsEvent {
    val NOTES_SAVED = object : TrackingEvent("notes_saved", "offers") {}
}
