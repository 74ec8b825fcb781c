/*
 * Card payment method whose fields are all nullable except expiration, which is required.
 */
package com.belronex.core.data.model.payment

data class CreditCard(
    val id: String?,
    val brand: String?,
    val number: String?,
    val expiration: CreditCardExpiration
) : PaymentMethod()
