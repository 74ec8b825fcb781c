/*
 * Gives a discount amount whose meaning depends on base; either may be null.
 */
package com.belronex.core.data.model.coupon

data class CouponDiscount(
        val value: Float? = null,
        val base: CouponDiscountBase? = null
)
