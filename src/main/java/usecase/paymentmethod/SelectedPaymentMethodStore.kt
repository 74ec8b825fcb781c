package usecase.paymentmethod

import app.common.result.ViewState

/**
 * Write-only store: it can save the selected payment method id but not read it.
 */
interface SelectedPaymentMethodStore {

    /**
     * Saves the [paymentMethodId] as the currently selected payment method
     */
    suspend fun saveSelectedPaymentMethodId(paymentMethodId: String): ViewState
}
