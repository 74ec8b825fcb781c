package app.domain.model.coupon

/**
 * How a coupon's value is read: an amount of money or a percentage of the fare.
 */
enum class CouponType {
    CURRENCY, PERCENTAGE
}
