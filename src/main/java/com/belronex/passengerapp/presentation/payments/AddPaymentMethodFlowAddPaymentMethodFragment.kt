/*
 * Binds the add-payment-method fragment base to the add-card sheet view model and makes its
 * view-detached hook do nothing.
 */
package com.belronex.passengerapp.presentation.payments

import app.payment.add.AddCardSheetViewModel
import app.payment.add.AddPaymentMethodFragmentBase

class AddPaymentMethodFlowAddPaymentMethodFragment : AddPaymentMethodFragmentBase<AddCardSheetViewModel>(AddCardSheetViewModel::class.java) {

    override fun onViewDetached() = Unit
    override fun onDestroyView() = super.onDestroyView()
}
