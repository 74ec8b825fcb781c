/*
 * Fixed event for a successful payment method add on its screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddPaymentMethodSucceededEvent :
    TrackingEvent("add_payment_method_succeeded", "add_payment_method")
