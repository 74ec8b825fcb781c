package com.belronex.core.data.model.payment

/**
 * A way to pay a booking. Cash and the account methods carry no id; cards and Google Pay do.
 */
open class DomainPaymentMethod(
    open val id: String? = null,
    open val paymentMethodType: DomainPaymentMethodType = DomainPaymentMethodType.UNKNOWN
)
