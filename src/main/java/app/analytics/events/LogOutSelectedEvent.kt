/*
 * Fixed event for choosing log out on the user profile screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object LogOutSelectedEvent : TrackingEvent("log_out_selected", "user_profile")
