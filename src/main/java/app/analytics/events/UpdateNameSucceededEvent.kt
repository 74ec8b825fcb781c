/*
 * Fixed event for a successful name update on the update name screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateNameSucceededEvent : TrackingEvent("update_name_succeeded", "update_name_screen")
