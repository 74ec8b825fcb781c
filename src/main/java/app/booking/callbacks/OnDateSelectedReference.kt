/*
 * Runs fetchDate on the view model synchronously, then starts OnDateSelectedAction as a coroutine
 * in the view model's scope.
 */
package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.OnDateSelectedAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnDateSelectedReference(private val viewModel: DeliveryOrderViewModelImpl) {
    operator fun invoke() {
        viewModel.fetchDate()
        // Launches on Dispatchers.IO and returns at once, and the action is cancelled along with
        // viewModelScope.
        viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, OnDateSelectedAction(viewModel, null))
    }
}
