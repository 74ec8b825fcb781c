/*
 * Confirms the current choice by passing the selected payment method to the selection use case on
 * the main dispatcher. When that job ends, SelectionErrorHandler runs the selected and dismiss
 * callbacks.
 */
package app.payments.methods

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmSelectedFunction(private val viewModel: PaymentMethodListViewModel) :
    () -> Unit {
    override fun invoke() {

        // With no selection, no job starts, so neither callback runs.
        viewModel.selectedPaymentMethod?.let { method ->
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.setCurrentSelectedPaymentMethodUseCase.setCurrentSelectedPaymentMethod(
                    method
                )
            }.invokeOnCompletion(SelectionErrorHandler(viewModel))
        }
    }
}
