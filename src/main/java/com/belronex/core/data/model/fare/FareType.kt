/*
 * Labels a fare as fixed or an estimate, as FareResponse.type does.
 */
package com.belronex.core.data.model.fare

enum class FareType {
    FIXED_FARE,
    ESTIMATE
}
