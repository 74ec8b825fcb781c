/*
 * Fixed event for viewing the add payment method screen itself.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddPaymentMethodViewedEvent :
        TrackingEvent("add_payment_method_viewed", "add_payment_method")
