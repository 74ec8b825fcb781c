/*
 * Shares FavouriteAddressSaveSelectedEvent's action name; only the favourite_edit screen differs.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteEditAddressSaveSelectedEvent :
    TrackingEvent("favourite_address_save_selected", "favourite_edit")
