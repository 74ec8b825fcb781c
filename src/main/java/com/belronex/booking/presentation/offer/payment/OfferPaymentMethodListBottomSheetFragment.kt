/*
 * Binds the shared payment-method list bottom sheet to PaymentMethodsTrackingViewModel, passing
 * the base both the type argument and the class object, and adds no behavior.
 */
package com.belronex.booking.presentation.offer.payment

import f.a.b.f.paymentmethods.selection.PaymentMethodsTrackingViewModel
import app.client.ui.common.payments.methods.list.BasePaymentMethodListBottomSheetFragment

class OfferPaymentMethodListBottomSheetFragment :
    BasePaymentMethodListBottomSheetFragment<
            PaymentMethodsTrackingViewModel>(
        PaymentMethodsTrackingViewModel::class.java
    )
