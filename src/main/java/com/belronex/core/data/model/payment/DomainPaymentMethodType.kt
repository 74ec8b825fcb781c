package com.belronex.core.data.model.payment

/**
 * The kind of a payment method; a card's kind is its brand.
 */
enum class DomainPaymentMethodType {
    CASH,
    IC2_ACCOUNT,
    BUSINESS_ACCOUNT,
    BUSINESS_SOLUTION,
    LEGACY_BUSINESS,
    GOOGLE_PAY,
    VISA,
    MASTERCARD,
    AMEX,
    DISCOVER,
    DINERS,
    JCB,
    UNION_PAY,
    UNKNOWN
}
