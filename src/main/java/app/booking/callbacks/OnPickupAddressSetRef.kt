/*
 * Runs OnPickupAddressSetAction in a coroutine on the IO dispatcher inside the delivery view
 * model's scope each time it is invoked.
 */
package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.OnPickupAddressSetAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reference for OnPickupAddressSet callback: launches [OnPickupAddressSetAction] on the IO dispatcher.
 */
internal class OnPickupAddressSetRef(
    internal val viewModel: DeliveryOrderViewModelImpl
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns before the action finishes; viewModelScope cancels it if the view model
        // is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = OnPickupAddressSetAction(viewModel, null))
    }
}
