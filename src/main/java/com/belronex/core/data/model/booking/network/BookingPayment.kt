/*
 * How a booking is paid: the kind of payment and the chosen method's id.
 */
package com.belronex.core.data.model.booking.network

data class BookingPayment(
    val type: BookingPaymentType? = null,
    val paymentMethodId: String? = null
)

enum class BookingPaymentType {
    cash, IC2Account, businessAccount, googlePay, creditCard
}
