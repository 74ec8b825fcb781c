/*
 * Starts the view model's onPaymentSelected in a coroutine in viewModelScope on Dispatchers.IO,
 * and invoke returns without waiting. The work is cancelled when that scope is cancelled.
 */
package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.onPaymentSelected
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnPaymentSelectedReference(private val viewModel: DeliveryOrderViewModelImpl) {
    operator fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { viewModel.onPaymentSelected() }
    }
}
