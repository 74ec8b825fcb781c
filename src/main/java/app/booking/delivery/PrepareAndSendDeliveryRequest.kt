/*
 * Saves the delivery form data from the view model, then acts on the save result. A Loading result
 * starts requestDelivery on a background coroutine, and an Error result posts a generic dialog
 * error event.
 */
package app.booking.delivery

import androidx.lifecycle.viewModelScope
import app.booking.core.model.DomainDeliveryInfo
import app.common.Event
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrepareAndSendDeliveryRequest(private val viewModel: DeliveryOrderViewModelImpl) {
    suspend operator fun invoke() {
        val formData = viewModel.deliveryInfo.value
        val model =
            formData?.customerName?.let {
                DomainDeliveryInfo(
                    customerName = it,
                    orderId = formData.orderNumber,
                    additionalNotes = formData.additionalNotes
                )
            }
        when (viewModel.saveDeliveryInfoUseCase.execute(model)) {
            is ViewState.Loading -> {
                // While a job is stored, a later Loading result starts no second request.
                if (viewModel.job == null) {
                    viewModel.job = viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.requestDelivery()
                    }
                }
            }
            is ViewState.Error -> {
                viewModel.errorEvents.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }
}
