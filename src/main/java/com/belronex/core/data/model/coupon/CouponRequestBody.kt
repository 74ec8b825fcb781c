/*
 * Wraps a single coupon code, which defaults to null when omitted.
 */
package com.belronex.core.data.model.coupon

data class CouponRequestBody(
        val code: String? = null
)
