/*
 * Fixed event for deleting a payment method on the payment methods screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PaymentMethodDeletedEvent :
    TrackingEvent("payment_method_deleted", "payment_methods")
