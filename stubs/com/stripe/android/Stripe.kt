// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here). As a billing stand-in it
// refuses: a card or a Google Pay token is declined and a setup or payment confirmation fails,
// unless a test sets cardsAccepted. Payment methods it creates are kept for the process (the
// stand-in's server), so the backend stand-in can read the card a method was made from.
// A confirmation opens PaymentRelayActivity for a result, as the SDK opens its own screen; the
// result comes back through the activity's onActivityResult to onSetupResult/onPaymentResult.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.PaymentRelayActivity
import java.util.UUID

class Stripe(context: Context, private val publishableKey: String) {

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        const val SETUP_REQUEST_CODE = 50001

        /** Whether cards (and Google Pay tokens) are accepted; a test's own call sets it. */
        @JvmStatic
        @Volatile
        var cardsAccepted = false

        private val paymentMethods = mutableMapOf<String, PaymentMethod>()

        /** A payment method this stand-in created, as Stripe's API would return it. */
        @JvmStatic
        @Synchronized
        fun retrievePaymentMethod(id: String): PaymentMethod? = paymentMethods[id]
    }

    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        callback: ApiResultCallback<PaymentMethod>
    ) {
        val card = paymentMethodCreateParams.paymentMethodCard()
        if (!cardsAccepted || card == null) {
            callback.onError(CardException("Your card was declined."))
            return
        }
        val paymentMethod = PaymentMethod(
            id = "pm_" + UUID.randomUUID().toString().replace("-", "").take(24),
            card = card
        )
        synchronized(Companion) { paymentMethods[paymentMethod.id!!] = paymentMethod }
        callback.onSuccess(paymentMethod)
    }

    fun confirmSetupIntent(activity: Activity, confirmSetupIntentParams: ConfirmSetupIntentParams) =
        relay(activity, SETUP_REQUEST_CODE, confirmSetupIntentParams.paymentMethodId)

    fun confirmPayment(activity: Activity, confirmPaymentIntentParams: ConfirmPaymentIntentParams) =
        relay(activity, PAYMENT_REQUEST_CODE, confirmPaymentIntentParams.paymentMethodId)

    private fun relay(activity: Activity, requestCode: Int, paymentMethodId: String) {
        val known = retrievePaymentMethod(paymentMethodId) != null
        val outcome = if (cardsAccepted && known) StripeIntentResult.Outcome.SUCCEEDED else StripeIntentResult.Outcome.FAILED
        activity.startActivityForResult(
            Intent(activity, PaymentRelayActivity::class.java).putExtra(PaymentRelayActivity.EXTRA_OUTCOME, outcome),
            requestCode
        )
    }

    /** False (and no callback) when the result is not a setup confirmation's. */
    fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean {
        if (requestCode != SETUP_REQUEST_CODE || data == null) return false
        callback.onSuccess(SetupIntentResult(PaymentRelayActivity.outcome(data)))
        return true
    }

    /** False (and no callback) when the result is not a payment confirmation's. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false
        callback.onSuccess(PaymentIntentResult(PaymentRelayActivity.outcome(data)))
        return true
    }
}

class CardException(message: String) : Exception(message)
