package app.common.analytics.events

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object AddressUpdateEvent : TrackingEvent("address_update", "pickup")

typealias FavouriteLimitEvent = app.analytics.booking.FavouriteLimitEvent
