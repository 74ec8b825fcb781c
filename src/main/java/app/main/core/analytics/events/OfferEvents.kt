package app.main.core.analytics.events

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object NativePayShownEvent : TrackingEvent("native_pay_shown", "offers")
object NativePayDismissedEvent : TrackingEvent("native_pay_dismissed", "offers")
object OfferLoadFailedEvent : TrackingEvent("offer_load_failed", "offers")
