/*
 * Fetches the supported locales and publishes their country names to the dropdown list. It stores
 * the first country's name in pendingToken and sends it as a SelectedCountry event, which the
 * fragment shows in the dropdown.
 */
package app.payments.addpaymentmethod

import app.common.Event
import app.common.result.DataState

// Loads the supported countries into [AddPaymentMethodViewModel] and preselects the first one
internal class LoadCountriesCoroutine(private val viewModel: AddPaymentMethodViewModel) {
  suspend fun invokeSuspend() {
    viewModel.getLocaleListUseCase.getLocales().run {
      (this as? DataState.Success)?.apply {
        viewModel.supportedLocales.clear()
        viewModel.supportedLocales.addAll(data)

        with(viewModel) {
          // The names keep the order of supportedLocales.
          cardValidationErrors.value = supportedLocales.map {
            it.displayCountry
          }
          pendingToken = supportedLocales[0].displayCountry
          verifyResult.value = Event(SelectedCountry(pendingToken))
        }
      }
    }
  }
}
