package com.app.core.analytics.events

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object BookingCompletedEvent : TrackingEvent("booking_completed", "payment_authorization")
object PrebookingCompletedEvent : TrackingEvent("prebooking_completed", "payment_authorization")

object PaymentMethodsOpenedEvent : TrackingEvent("payment_methods_opened", "payment_methods")
object PaymentMethodsClosedEvent : TrackingEvent("payment_methods_closed", "payment_methods")
object PaymentMethodsCashOnlyClosedEvent : TrackingEvent("payment_methods_cash_only_closed", "payment_methods")
