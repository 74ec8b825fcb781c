package app.domain.model.coupon

import org.threeten.bp.ZonedDateTime

/**
 * A promo code of the passenger. value is an amount of money or a percentage, as type says;
 * a coupon without fleetId applies to every fleet.
 */
data class Coupon2(
    val id: String,
    val code: String? = null,
    val name: String? = null,
    val validFrom: ZonedDateTime? = null,
    val validTo: ZonedDateTime? = null,
    val value: Double? = null,
    val type: CouponType? = null,
    val fleetId: String? = null,
    val fleetName: String? = null
)
