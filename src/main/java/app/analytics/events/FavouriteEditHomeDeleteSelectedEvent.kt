/*
 * Fixed event for choosing to delete the home favourite while editing.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteEditHomeDeleteSelectedEvent :
    TrackingEvent("favourite_home_delete_selected", "favourite_edit")
