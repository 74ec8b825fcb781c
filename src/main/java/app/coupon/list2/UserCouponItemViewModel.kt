/*
 * Display data for one coupon row, where any field may be null.
 */
package app.coupon.list2

data class UserCouponItemViewModel(
    val code: String? = null,
    val date: String? = null,
    val discount: String? = null,
    val fleetName: String? = null
) : CouponListItem
