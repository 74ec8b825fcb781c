/*
 * Fixed event for saving a favourite address on the favourite add screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteAddressSaveSelectedEvent :
    TrackingEvent("favourite_address_save_selected", "favourite_add")
