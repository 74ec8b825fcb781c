package usecase.confirmpayment

import android.content.Intent
import app.common.result.ViewState

/**
 * A use-case that is leveraged by the payment-confirmation workflow
 */
interface ConfirmPaymentUseCase {

    /**
     * Confirms the payment result
     * @return the result of payment
     */
    suspend fun confirmPaymentResult(
        requestCode: Int,
        intent: Intent
    ) : ViewState

    /**
     * Checks payment status for the given type and token and reports it as a ViewState.
     */
    suspend fun checkPaymentStatus(type: String, token: String) : ViewState

}
