/*
 * Non-suspending callback bound at construction to CheckoutViewModel's onPaymentMethodSelected
 * method.
 */
package app.booking.callbacks

import app.booking.offer.CheckoutViewModel

internal class OnPaymentMethodSelected(private val receiver: CheckoutViewModel) : () -> Unit by receiver::onPaymentMethodSelected
