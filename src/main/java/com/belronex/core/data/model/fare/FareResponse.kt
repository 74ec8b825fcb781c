/*
 * Holds a fare result; every field is nullable, so callers must handle absence.
 */
package com.belronex.core.data.model.fare

data class FareResponse(
    val price: Double?,
    val roundedPrice: Double?,
    val type: FareType?
)
