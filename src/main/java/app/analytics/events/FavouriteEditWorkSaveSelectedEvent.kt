/*
 * Shares FavouriteWorkSaveSelectedEvent's action name; only the favourite_edit screen differs.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteEditWorkSaveSelectedEvent :
    TrackingEvent("favourite_work_save_selected", "favourite_edit")
