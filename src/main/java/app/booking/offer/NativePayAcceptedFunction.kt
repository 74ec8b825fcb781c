/*
 * A callback for accepted native pay that launches an IO coroutine in viewModelScope to submit the
 * offer selected when that coroutine runs.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class NativePayAcceptedFunction(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.submitOffer(viewModel.selectedOffer) }
    }
}
