package app.core.common.analytics.events

import app.analytics.TrackingEvent

// The delivery form's confirm button: a scheduled delivery sends DeliveryTrackingEvents.event,
// any other DefaultTrackingEvents.event.
object DefaultTrackingEvents {
    val event = object : TrackingEvent("delivery_confirm_selected", "delivery_form") {}
}

object DeliveryTrackingEvents {
    val event = object : TrackingEvent("delivery_prebook_confirm_selected", "delivery_form") {}
}
