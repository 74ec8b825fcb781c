/*
 * Binds the shared payment-method list bottom sheet to PaymentMethodsViewModel, passing the class
 * object to the base constructor, and adds no behavior of its own.
 */
package com.belronex.booking.presentation.payment

import f.a.b.f.paymentmethods.cashonly.PaymentMethodsViewModel
import app.client.ui.common.payments.methods.list.BasePaymentMethodListBottomSheetFragment

class DeliveryPaymentMethodListBottomSheetFragment :
    BasePaymentMethodListBottomSheetFragment<
            PaymentMethodsViewModel>(
        PaymentMethodsViewModel::class.java
    )
