/*
 * Fixed event for viewing the user profile screen, with no error code.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UserProfileViewedEvent : TrackingEvent("user_profile_viewed", "user_profile")
