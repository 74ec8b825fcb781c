// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): the tokenization
// specification that tells Google Pay to make its token for Stripe, under the configured key.
package com.stripe.android

import android.content.Context
import org.json.JSONObject

class GooglePayConfig(private val context: Context) {
    val tokenizationSpecification: JSONObject
        get() = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put(
                "parameters", JSONObject()
                    .put("gateway", "stripe")
                    .put("stripe:publishableKey", PaymentConfiguration.getInstance(context).publishableKey)
            )
}
