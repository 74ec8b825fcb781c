/*
 * Fixed event for viewing the favourite add screen, with no custom context.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object FavouriteAddViewedEvent : TrackingEvent("favourite_add_viewed", "favourite_add")
