/*
 * Gives the shared payment authorization screen its client secret and payment method id from this
 * destination's navigation arguments, paired with BookingPaymentAuthorizationViewModel.
 */
package com.belronex.booking.presentation.paymentauthorization

import androidx.navigation.fragment.navArgs
import app.booking.paymentauthorization.PaymentAuthorizationFragment as BasePaymentAuthorizationFragment
import app.booking.paymentauthorization.BookingPaymentAuthorizationFragmentArgs
import app.booking.paymentauthorization.BookingPaymentAuthorizationViewModel

class BookingPaymentAuthorizationFragment :
    BasePaymentAuthorizationFragment<BookingPaymentAuthorizationViewModel>(
        BookingPaymentAuthorizationViewModel::class.java
    ) {

    /**
     * Each access builds a new navArgs lazy and parses the fragment arguments again, which throws
     * if the fragment has no arguments bundle.
     */
    override val clientSecret: String?
        get() = navArgs<BookingPaymentAuthorizationFragmentArgs>().value.EXTRAAUTHORIZATIONCLIENTSECRET

    override val paymentMethodId: String?
        get() = navArgs<BookingPaymentAuthorizationFragmentArgs>().value.EXTRAAUTHORIZATIONPAYMENTMETHODID
}
