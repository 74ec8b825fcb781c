/*
 * Wraps the Stripe client so callback-based calls can be awaited from coroutines, and maps intent
 * outcomes to view states. createPaymentMethod suspends until its private callback resumes the
 * continuation with success or error; the confirm callbacks reuse mapConfirmOutcome.
 */
package app.payment.googlepay

import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.StripeIntentResult
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class PaymentMethodCreator(
    val contextProvider: ActivityContextProvider,
    val stripe: Stripe,
) {
    /**
     * Suspends until Stripe answers; each callback branch resumes the continuation exactly once.
     */
    suspend fun createPaymentMethod(
        params: PaymentMethodCreateParams
    ): DataState<PaymentMethod> = suspendCoroutine { continuation ->
        stripe.createPaymentMethod(
            paymentMethodCreateParams = params,
            callback = PaymentMethodCreateCallback(continuation))
    }

    private class PaymentMethodCreateCallback(
        private val continuation: Continuation<DataState<PaymentMethod>>
    ): ApiResultCallback<PaymentMethod> {

        override fun onSuccess(result: PaymentMethod) {
            // A created method without an id is rejected as an error, so a success result always
            // carries a usable id.
            if (result.id == null) {
                continuation.resume(DataState.Error(error = AppError("Created payment method is invalid")))
            } else {
                continuation.resume(DataState.Success(data = result))
            }
        }

        override fun onError(e: Exception) = continuation.resume(DataState.Error(error = AppError(e.message)))
    }

    /**
     * Only SUCCEEDED maps to Loading; any other outcome code becomes one generic error.
     */
    fun mapConfirmOutcome(@StripeIntentResult.Outcome outcome: Int): ViewState {
        return when(outcome) {
            StripeIntentResult.Outcome.SUCCEEDED -> {
                ViewState.Loading
            }
            else -> {
                ViewState.Error(AppError("Something went wrong"))
            }
        }
    }
}
