/*
 * Contract for confirming a selected payment method against an authentication result delivered
 * through a request code and an optional intent.
 */
package app.payment.confirm

import android.content.Intent
import app.common.result.ViewState

interface ConfirmStripePaymentMethod {
    suspend fun confirmPaymentMethod(
        selectedPaymentMethod: String,
        requestCode: Int,
        intent: Intent?
    ): ViewState
}
