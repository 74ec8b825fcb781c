package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.OnDeliveryAddressSetAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnDeliveryAddressSetReference(private val viewModel: DeliveryOrderViewModelImpl) {
    operator fun invoke() {
        // Returns right after launching. The action runs on IO and is cancelled with
        // viewModelScope.
        viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, OnDeliveryAddressSetAction(viewModel, null))
    }
}
