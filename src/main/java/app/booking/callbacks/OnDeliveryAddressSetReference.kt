package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.onDeliveryAddressSet
import kotlinx.coroutines.launch

class OnDeliveryAddressSetReference(private val viewModel: DeliveryOrderViewModelImpl) {
    operator fun invoke() {
        // Returns right after launching. The action runs on the main thread (it sets the form's
        // tab) and is cancelled with viewModelScope.
        viewModel.viewModelScope.launch { viewModel.onDeliveryAddressSet() }
    }
}
