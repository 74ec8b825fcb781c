/*
 * Confirms a Stripe SetupIntent for a payment method id and client secret through the creator's
 * Stripe client.
 */
package app.payment.googlepay

import com.stripe.android.model.ConfirmSetupIntentParams
import androidx.appcompat.app.AppCompatActivity
import app.common.result.ViewState

internal class ConfirmSetupIntentAction(
    private val activity: AppCompatActivity,
    private val creator: PaymentMethodCreator
): (String, String) -> ViewState.Loading {

    override fun invoke(id: String, secret: String): ViewState.Loading {
        creator.stripe.confirmSetupIntent(
            activity,
            ConfirmSetupIntentParams.create(id, secret))
        // Returns Loading without waiting for the setup outcome.
        return ViewState.Loading
    }
}
