/*
 * Submits the selected offer, which may be null, to the select-offer use case; a Loading result
 * refreshes the offer list and an Error result raises a generic dialog event.
 */
package app.booking.offer

import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferItemSelectedContinuation(private val owner: OfferItemSelectedOwner) {
    suspend fun run() {
        owner.viewModel.run {
            val result = this.selectOfferUseCase.execute(this.selectedOffer)
            if (result is ViewState.Loading) {
                // The offer list is refreshed on the main thread
                viewModelScope.launch(Dispatchers.Main) {
                    owner.viewModel.refreshOfferList()
                }
            } else {
                // Any other result is ignored.
                if (result is ViewState.Error) {
                    dialogEvent.j(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }
}
