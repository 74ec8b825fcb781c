package com.belronex.passengerapp.presentation.payments

import app.payment.add.AddCreditCardViewModel
import app.payment.add.AddPaymentMethodFragmentBase

/**
 * Only the view model type is chosen here; behaviour comes from the base class.
 */
class AddPaymentMethodFlowAddPaymentMethodFragment : AddPaymentMethodFragmentBase<AddCreditCardViewModel>(AddCreditCardViewModel::class.java) {

    override fun onViewDetached() = Unit
    override fun onDestroyView() = super.onDestroyView()
}
