package app.common.analytics

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object PickupAnalyticsEvent : TrackingEvent("pickup_analytics", "pickup")
object DeliveryAnalyticsEvent : TrackingEvent("delivery_analytics", "pickup")
