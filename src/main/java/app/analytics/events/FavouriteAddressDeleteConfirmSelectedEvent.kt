/*
 * Fixed event for confirming deletion of a favourite address while editing.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteAddressDeleteConfirmSelectedEvent :
        TrackingEvent("favourite_address_delete_confirm_selected", "favourite_edit")
