/*
 * Holds one coupon's code, name, discount, fleet, and start and expiration dates as strings; every
 * field defaults to null, and data-class equality compares all eight.
 */
package com.belronex.core.data.model.coupon

data class Coupon(
        val id: String? = null,
        val code: String? = null,
        val displayName: String? = null,
        val discount: CouponDiscount? = null,
        val startDate: String? = null,
        val expirationDate: String? = null,
        val fleetId: String? = null,
        val fleetName: String? = null
)
