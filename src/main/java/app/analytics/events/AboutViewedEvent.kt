/*
 * Singleton event: about_viewed action on the about screen, no error code.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AboutViewedEvent : TrackingEvent("about_viewed", "about")
