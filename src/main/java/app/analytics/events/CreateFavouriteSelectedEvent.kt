/*
 * Fixed event for choosing to create a favourite on settings screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CreateFavouriteSelectedEvent :
    TrackingEvent("create_favourite_selected", "settings")
