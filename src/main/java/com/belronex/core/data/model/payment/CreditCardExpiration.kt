/*
 * Card expiry month and year, both kept as nullable integers.
 */
package com.belronex.core.data.model.payment

data class CreditCardExpiration(
    val month: Int?,
    val year: Int?
)
