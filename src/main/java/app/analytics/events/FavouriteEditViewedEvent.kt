/*
 * Fixed event for viewing the favourite edit screen, no custom context.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteEditViewedEvent : TrackingEvent("favourite_edit_viewed", "favourite_edit")
