/*
 * Fixed event for saving the home favourite on favourite add screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteHomeSaveSelectedEvent :
    TrackingEvent("favourite_home_save_selected", "favourite_add")
