package app.modules.core.analytics.booking

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object StoreRatingRequested : TrackingEvent("store_rating_requested", "ride_rating")

typealias PickupMarkerClicked = app.analytics.booking.PickupMarkerClickedEvent
