/*
 * Click action that calls the view model's goToAddCreditCard callback.
 */
package app.payments.methods

class AddCreditCardClickFunction(private val viewModel: PaymentMethodListViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.goToAddCreditCard()
    }
}
