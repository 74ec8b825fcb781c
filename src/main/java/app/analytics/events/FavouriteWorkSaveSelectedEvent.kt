/*
 * Fixed event for saving the work favourite on favourite add screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteWorkSaveSelectedEvent :
        TrackingEvent("favourite_work_save_selected", "favourite_add")
