/*
 * Handles a tap on a list row by mapping the adapter position back to a DomainPaymentMethod. When
 * that differs from the current selection, it stores it, updates the selection flag and rebuilds
 * the rows.
 */
package app.payments.methods

class PaymentMethodItemSelectedFunction(private val viewModel: PaymentMethodListViewModel) :
    (Int) -> Unit {
    override fun invoke(adapterPosition: Int) {
        viewModel.prepareList()
        val selectedItem =
            viewModel.itemsLiveData.value?.getOrNull(adapterPosition) as? PaymentMethodItemViewModel
        val paymentMethod =
            selectedItem?.let { item -> viewModel.paymentMethods.first { it.id == item.id && it.paymentMethodType == item.paymentMethodType } }
        if (viewModel.selectedPaymentMethod != paymentMethod) {
            viewModel.selectedPaymentMethod = paymentMethod
            viewModel.hasSelectionLiveData.value = paymentMethod != null
            viewModel.updateListLiveData()
        }
    }
}
