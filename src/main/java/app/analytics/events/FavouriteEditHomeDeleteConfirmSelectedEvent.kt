/*
 * Fixed event for confirming deletion of the home favourite while editing.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteEditHomeDeleteConfirmSelectedEvent :
    TrackingEvent("favourite_home_delete_confirm_selected", "favourite_edit")
