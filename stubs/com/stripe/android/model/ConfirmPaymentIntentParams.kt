// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): a payment intent to
// confirm with a payment method.
package com.stripe.android.model

class ConfirmPaymentIntentParams(val paymentMethodId: String, val clientSecret: String) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}
