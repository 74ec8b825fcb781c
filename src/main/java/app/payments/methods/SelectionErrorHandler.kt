package app.payments.methods

// Runs when the selection job completes, whether it succeeded or failed.
class SelectionErrorHandler(private val viewModel: PaymentMethodListViewModel) :
    (Throwable?) -> Unit {
    /**
     * The throwable is ignored. Both callbacks always run, in this order.
     */
    override fun invoke(it: Throwable?) {
        viewModel.onPaymentMethodSelected()
        viewModel.onDismiss()
    }
}
