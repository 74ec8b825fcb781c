package app.payments.addpaymentmethod

// Notifies [AddPaymentMethodViewModel] of the selected country once the countries are loaded
internal class OnCountrySelectedCoroutine(private val viewModel: AddPaymentMethodViewModel) {
  /**
   * Suspending wrapper that calls straight through to onCountrySelected.
   */
  suspend operator fun invoke() {
    viewModel.onCountrySelected()
  }
}
