/*
 * Two discount bases; their lowercase names mean valueOf needs lowercase text.
 */
package com.belronex.core.data.model.coupon

enum class CouponDiscountBase {
    currency,
    percentage
}
