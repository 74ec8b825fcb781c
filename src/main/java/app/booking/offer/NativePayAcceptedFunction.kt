package app.booking.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.a.o0

class NativePayAcceptedFunction(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        // Reads selectedOffer when the coroutine runs, not when this function is built.
        viewModel.viewModelScope.launch(o0.b_4) { viewModel.submitOffer(viewModel.selectedOffer) }
    }
}
