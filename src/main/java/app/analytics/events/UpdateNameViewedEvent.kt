/*
 * Fixed event for viewing the update name screen, no custom context.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateNameViewedEvent : TrackingEvent("update_name_viewed", "update_name_screen")
