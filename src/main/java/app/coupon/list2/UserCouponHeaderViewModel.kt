/*
 * Header row for the user's coupon list, holding only its text.
 */
package app.coupon.list2

data class UserCouponHeaderViewModel(
    val text: String?=null,
):CouponListItem
