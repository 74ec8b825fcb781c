/*
 * Starts OnDeliveryTypeSelectedAction as a coroutine in the view model's scope on the IO
 * dispatcher whenever invoked.
 */
package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.OnDeliveryTypeSelectedAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reference for OnDeliveryTypeSelected callback: launches [OnDeliveryTypeSelectedAction] on the IO dispatcher.
 */
internal class OnDeliveryTypeSelectedRef(
    private val viewModel: DeliveryOrderViewModelImpl
) : Function0<Unit> {
    override fun invoke() {
        // launch returns at once without waiting, and viewModelScope cancels the work once the
        // view model is cleared.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = OnDeliveryTypeSelectedAction(viewModel, null)
        )
    }
}
