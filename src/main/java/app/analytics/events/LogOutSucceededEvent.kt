/*
 * Fixed event for a successful log out on user profile screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object LogOutSucceededEvent : TrackingEvent("log_out_succeeded", "user_profile")
