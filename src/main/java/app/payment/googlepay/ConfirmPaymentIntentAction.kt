/*
 * Confirms a Stripe PaymentIntent with an existing payment method id and client secret, handing
 * the activity to the Stripe client held by PaymentMethodCreator.
 */
package app.payment.googlepay

import com.stripe.android.model.ConfirmPaymentIntentParams
import androidx.appcompat.app.AppCompatActivity
import app.common.result.ViewState

internal class ConfirmPaymentIntentAction(
    private val activity: AppCompatActivity,
    private val creator: PaymentMethodCreator
): (String, String) -> ViewState.Loading {

    /**
     * Returns Loading right after starting confirmation; the outcome is not awaited here.
     */
    override fun invoke(id: String , secret: String): ViewState.Loading {
        val confirmIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
            paymentMethodId = id, clientSecret = secret)

        creator.stripe.confirmPayment(
            activity = activity,
            confirmPaymentIntentParams = confirmIntentParams
        )

        return ViewState.Loading
    }
}
