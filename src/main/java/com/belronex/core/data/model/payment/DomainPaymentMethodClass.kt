package com.belronex.core.data.model.payment

/**
 * A way to pay a booking. Cards carry an id; cash, the account methods and Google Pay as listed carry none.
 */
open class DomainPaymentMethod(
    open val id: String? = null,
    open val paymentMethodType: DomainPaymentMethodType = DomainPaymentMethodType.UNKNOWN
) {
    // By value, as a card's data class is: two reads of one booking's cash or account method are equal.
    override fun equals(other: Any?) =
        other is DomainPaymentMethod && other.javaClass == javaClass && other.id == id && other.paymentMethodType == paymentMethodType

    override fun hashCode() = java.util.Objects.hash(javaClass, id, paymentMethodType)
}
