/*
 * Bridges a Stripe SetupIntent result callback to a suspended coroutine, resuming it with the same
 * outcome mapping the payment-intent callback uses.
 */
package app.payment.googlepay

import android.content.Intent
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import app.common.error.AppError
import app.common.result.ViewState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SetupIntentResultCallback(
    private val completion: Continuation<ViewState>,
    private val creator: PaymentMethodCreator,
    requestCode: Int,
    data: Intent?
): ApiResultCallback<SetupIntentResult> {

    override fun onSuccess(result: SetupIntentResult) {
        completion.resume(creator.mapConfirmOutcome(result.outcome))
    }

    /**
     * Errors resume with a ViewState error carrying the exception message.
     */
    override fun onError(e: Exception) {
        completion.resume(ViewState.Error(AppError(e.message)))
    }
}
