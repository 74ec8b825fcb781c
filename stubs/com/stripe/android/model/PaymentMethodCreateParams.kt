// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): what a new payment
// method is made from, a typed card with its billing details or a Google Pay result.
package com.stripe.android.model

import org.json.JSONObject

class PaymentMethodCreateParams private constructor(
    private val card: Card?,
    private val googlePayCard: PaymentMethod.Card?,
    val billingDetails: PaymentMethod.BillingDetails?
) {
    class Card(val number: String?, val expiryMonth: Int?, val expiryYear: Int?, val cvc: String?) {
        class Builder {
            private var number: String? = null
            private var expiryMonth: Int? = null
            private var expiryYear: Int? = null
            private var cvc: String? = null
            fun setNumber(number: String?) = apply { this.number = number }
            fun setExpiryMonth(expiryMonth: Int?) = apply { this.expiryMonth = expiryMonth }
            fun setExpiryYear(expiryYear: Int?) = apply { this.expiryYear = expiryYear }
            fun setCvc(cvc: String?) = apply { this.cvc = cvc }
            fun build() = Card(number, expiryMonth, expiryYear, cvc)
        }
    }

    /** The card the payment method will hold: brand from the number's prefix, last four digits. */
    internal fun paymentMethodCard(): PaymentMethod.Card? = googlePayCard ?: card?.number
        ?.filter { it.isDigit() }
        ?.takeIf { it.length >= 12 }
        ?.let { PaymentMethod.Card(brand(it), it.takeLast(4), card.expiryMonth, card.expiryYear) }

    private fun brand(number: String): String {
        val two = number.take(2).toInt()
        val four = number.take(4).toInt()
        return when {
            number.startsWith("4") -> "visa"
            two in 51..55 || four in 2221..2720 -> "mastercard"
            two == 34 || two == 37 -> "amex"
            number.startsWith("6011") || two == 65 -> "discover"
            two == 36 || number.take(3).toInt() in 300..305 -> "diners"
            two == 35 -> "jcb"
            two == 62 -> "unionpay"
            else -> "unknown"
        }
    }

    companion object {
        @JvmStatic
        fun create(card: Card, billingDetails: PaymentMethod.BillingDetails?) =
            PaymentMethodCreateParams(card, null, billingDetails)

        /** Reads the card network and last digits of a Google Pay result; throws JSONException without them. */
        @JvmStatic
        fun createFromGooglePay(googlePayPaymentData: JSONObject): PaymentMethodCreateParams {
            val data = googlePayPaymentData.getJSONObject("paymentMethodData")
            val info = data.getJSONObject("info")
            data.getJSONObject("tokenizationData").getString("token")
            return PaymentMethodCreateParams(
                null,
                PaymentMethod.Card(info.getString("cardNetwork").lowercase(), info.getString("cardDetails"), null, null),
                null
            )
        }
    }
}
