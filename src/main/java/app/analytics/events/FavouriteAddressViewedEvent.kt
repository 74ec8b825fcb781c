/*
 * Fixed event for viewing the favourite address screen, no error code.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteAddressViewedEvent : TrackingEvent("favourite_address_viewed", "favourite_address")
