/*
 * Deletes the card held in a CardDeletionRequest through the view model, which is read from the
 * fragment when invoked. The launched job is then handed to DeleteCardCompletionHandler.
 */
package app.payments.methods

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteCardFunction(private val fragment: PaymentMethodsFragment, private val deletionRequest: CardDeletionRequest) : () -> Unit{
    override fun invoke() {
        val viewModel = fragment.viewModel
        val cardToDelete = deletionRequest.card
        // The completion handler is attached to the launched job, so it runs after deleteCard
        // ends, whether normally, by cancellation or by exception.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.deleteCard(cardToDelete)
        }.invokeOnCompletion(DeleteCardCompletionHandler(viewModel))
    }
}
