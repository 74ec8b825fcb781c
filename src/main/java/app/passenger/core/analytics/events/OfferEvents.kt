package app.passenger.core.analytics.events

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object ConfirmOfferSelected : TrackingEvent("confirm_offer_selected", "offers")
object PayWithCardSelected : TrackingEvent("pay_with_card_selected", "offers")
