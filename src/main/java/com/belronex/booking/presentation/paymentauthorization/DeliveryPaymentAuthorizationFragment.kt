/*
 * Gives the shared payment authorization screen its client secret and payment method id from the
 * delivery destination's navigation arguments, paired with DeliveryPaymentAuthorizationViewModel.
 */
package com.belronex.booking.presentation.paymentauthorization

import androidx.navigation.fragment.navArgs
import app.booking.paymentauthorization.PaymentAuthorizationFragment as BasePaymentAuthorizationFragment
import app.booking.paymentauthorization.DeliveryPaymentAuthorizationFragmentArgs
import app.booking.paymentauthorization.DeliveryPaymentAuthorizationViewModel

class DeliveryPaymentAuthorizationFragment :
    BasePaymentAuthorizationFragment<DeliveryPaymentAuthorizationViewModel>(
        DeliveryPaymentAuthorizationViewModel::class.java
    ) {

    /**
     * Each access creates a new navArgs lazy and parses the arguments again, so a missing
     * arguments bundle throws here rather than returning null.
     */
    override val clientSecret: String?
        get() = navArgs<DeliveryPaymentAuthorizationFragmentArgs>().value.EXTRAAUTHORIZATIONCLIENTSECRET

    override val paymentMethodId: String?
        get() = navArgs<DeliveryPaymentAuthorizationFragmentArgs>().value.EXTRAAUTHORIZATIONPAYMENTMETHODID
}
