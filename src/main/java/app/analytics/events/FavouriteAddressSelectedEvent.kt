/*
 * Fixed event for choosing a favourite address on the settings screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteAddressSelectedEvent : TrackingEvent("favourite_address_selected", "settings")
