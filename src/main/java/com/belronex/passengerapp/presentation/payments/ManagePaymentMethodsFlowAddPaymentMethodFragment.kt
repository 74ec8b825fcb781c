/*
 * Uses the manage-payment-methods fragment base with the add-card sheet view model and does
 * nothing on the view-detached hook.
 */
package com.belronex.passengerapp.presentation.payments

import app.payment.add.AddCardSheetViewModel
import app.payment.add.ManagePaymentMethodsFragmentBase

class ManagePaymentMethodsFlowAddPaymentMethodFragment : ManagePaymentMethodsFragmentBase<AddCardSheetViewModel>(AddCardSheetViewModel::class.java) {

    override fun onViewDetached() = Unit
    override fun onDestroyView() = super.onDestroyView()
}
