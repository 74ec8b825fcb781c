/*
 * Adapts PaymentMethodsViewModel to a plain function that returns its current list items, yielding
 * an empty list while itemsLiveData has no value yet.
 */
package com.belronex.passengerapp.presentation.payments.presentation.paymentmethods

import app.payments.methods.PaymentMethodListItem
import app.payments.methods.PaymentMethodsViewModel

class ViewModelDataGetter(private val viewModel: PaymentMethodsViewModel) : () -> List<PaymentMethodListItem> {

    override fun invoke(): List<PaymentMethodListItem> {
        return viewModel.itemsLiveData.value ?: emptyList()
    }
}
