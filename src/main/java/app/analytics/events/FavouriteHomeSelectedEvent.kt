/*
 * Fixed event for choosing the home favourite on the settings screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteHomeSelectedEvent : TrackingEvent("favourite_home_selected", "settings")
