/*
 * Fixed event for a failed log out on the user profile screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object LogOutFailedEvent : TrackingEvent("log_out_failed", "user_profile")
