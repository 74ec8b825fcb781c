package app.domain.model.selection

/**
 * The choices offered in a list and the one the current booking holds, if any.
 */
data class CouponSelection<T>(val coupon: T?, val coupons: List<T>)
