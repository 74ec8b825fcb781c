/*
 * Shares FavouriteHomeSaveSelectedEvent's action name; only the favourite_edit screen differs.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteEditHomeSaveSelectedEvent :
        TrackingEvent("favourite_home_save_selected", "favourite_edit")
