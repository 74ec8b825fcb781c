/*
 * Fixed event for choosing a payment method on the payment methods screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PaymentMethodSelectedEvent :
    TrackingEvent("payment_method_selected", "payment_methods")
