/*
 * Fixed event for a failed payment method add on its screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddPaymentMethodFailedEvent :
        TrackingEvent("add_payment_method_failed", "add_payment_method")
