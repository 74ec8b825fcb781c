package com.belronex.core.data.model.payment

/**
 * A way to pay a booking. Cards carry an id; cash, the account methods and Google Pay as listed carry none.
 */
open class DomainPaymentMethod(
    open val id: String? = null,
    open val paymentMethodType: DomainPaymentMethodType = DomainPaymentMethodType.UNKNOWN
)
