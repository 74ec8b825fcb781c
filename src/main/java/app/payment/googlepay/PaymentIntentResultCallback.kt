/*
 * Bridges a Stripe PaymentIntent result callback to a suspended coroutine, resuming it with a
 * ViewState built by the creator's outcome mapping.
 */
package app.payment.googlepay

import android.content.Intent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import app.common.error.AppError
import app.common.result.ViewState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PaymentIntentResultCallback(
    private val completion: Continuation<ViewState>,
    private val creator: PaymentMethodCreator,
    requestCode: Int,
    data: Intent?
): ApiResultCallback<PaymentIntentResult> {

    override fun onSuccess(result: PaymentIntentResult) {
        completion.resume(creator.mapConfirmOutcome(result.outcome))
    }

    /**
     * Stripe errors resume with a ViewState error carrying the exception message.
     */
    override fun onError(e: Exception) {
        completion.resume(ViewState.Error(AppError(e.message)))
    }
}
