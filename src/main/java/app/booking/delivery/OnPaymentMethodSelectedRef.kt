/*
 * A callback that clears the chosen payment method, then asks the view model for the payment
 * selector.
 */
package app.booking.delivery

class OnPaymentMethodSelectedRef(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.paymentMethod = null
        viewModel.onRequestPaymentSelector()
    }
}
