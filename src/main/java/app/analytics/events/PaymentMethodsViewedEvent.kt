/*
 * Fixed event for viewing the payment methods screen, with no error code.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PaymentMethodsViewedEvent : TrackingEvent("payment_methods_viewed", "payment_methods")
