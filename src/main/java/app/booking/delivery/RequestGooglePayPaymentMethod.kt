/*
 * Turns the intent data into a payment method through the native payment use case. On success it
 * stores that method as the current selection and then requests delivery; on error it posts a
 * generic dialog error event.
 */
package app.booking.delivery

import app.common.Event
import app.common.result.DataState
import app.util.GenericDialogErrorEvent

class RequestGooglePayPaymentMethod(private val viewModel: DeliveryOrderViewModelImpl, private val intentData: String) {
    suspend operator fun invoke() {
        when(val state = viewModel.createNativePaymentUseCase.createPaymentMethod(intentData)) {
            is DataState.Success -> {
                viewModel.setCurrentSelectedPaymentMethodUseCase.setCurrentSelectedPaymentMethod(state.data)
                viewModel.requestDelivery()
            }
            is DataState.Error -> {
                viewModel.errorEvents.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }
}
