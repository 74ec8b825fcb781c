package app.payments.methods

import app.common.core.model.payment.CardDetails

/** A card the user asked to delete, waiting for the confirmation dialog. */
data class CardDeletionRequest(val card: CardDetails)

/** Whatever the deletion's outcome, the list is back on its content tab. */
class DeleteCardCompletionHandler(private val viewModel: PaymentMethodListViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.selectTab(0)
    }
}
