/*
 * Fixed event for selecting the add payment method action there.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object AddPaymentMethodSelectedEvent :
        TrackingEvent("add_payment_method_selected", "add_payment_method")
