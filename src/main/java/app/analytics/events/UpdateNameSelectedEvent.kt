/*
 * Fixed event for choosing to update the name on its screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateNameSelectedEvent : TrackingEvent("update_name_selected", "update_name_screen")
