// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): a setup intent to
// confirm with a payment method.
package com.stripe.android.model

class ConfirmSetupIntentParams(val paymentMethodId: String, val clientSecret: String) {
    companion object {
        @JvmStatic
        fun create(paymentMethodId: String, clientSecret: String) = ConfirmSetupIntentParams(paymentMethodId, clientSecret)
    }
}
