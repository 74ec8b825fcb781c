/*
 * When invoked, launches the delivery-chip work off the main thread, on the IO dispatcher within
 * the view model's scope.
 */
package app.booking.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeliveryChipAction(val holder: SecondaryChipObserver) : () -> Unit {
    override fun invoke() {
        val viewModel = holder.activity.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { DeliveryChipCoroutine(viewModel).run() }
    }
}
