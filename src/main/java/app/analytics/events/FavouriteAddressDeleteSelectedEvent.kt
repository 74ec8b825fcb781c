/*
 * Fixed event for choosing to delete a favourite address while editing.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteAddressDeleteSelectedEvent :
    TrackingEvent("favourite_address_delete_selected", "favourite_edit")
