/*
 * Confirms a payment method by handing the authentication result to the payment repository. When
 * the outcome is Loading, the selected method id is also stored as the current selection before
 * the result is returned.
 */
package app.payment.confirm

import android.content.Intent
import app.common.result.ViewState
import app.payment.repository.PaymentDataSource
import usecase.paymentmethod.SelectedPaymentMethodStore

class ConfirmStripePaymentMethodUseCaseImpl(
    private val paymentRepository: PaymentDataSource,
    private val setCurrentSelectedPaymentMethodUseCase: SelectedPaymentMethodStore
) : ConfirmStripePaymentMethod {

    override suspend fun confirmPaymentMethod(
        selectedPaymentMethod: String,
        requestCode: Int,
        intent: Intent?
    ): ViewState {
        // The repository result is returned as is in both branches, so callers see exactly what
        // handleAuthResult produced.
        return when (val result = paymentRepository.handleAuthResult(
            selectedPaymentMethod,
            requestCode,
            intent
        )) {
            is ViewState.Loading -> {
                // Only the Loading outcome stores the id, so an Error never changes the current
                // selection.
                setCurrentSelectedPaymentMethodUseCase.saveSelectedPaymentMethodId(
                    selectedPaymentMethod
                )
                result
            }
            is ViewState.Error -> result
        }
    }
}
