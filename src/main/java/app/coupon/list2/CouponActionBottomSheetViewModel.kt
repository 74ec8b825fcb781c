/*
 * Bottom-sheet row for an action button: a label and an optional click callback.
 */
package app.coupon.list2

data class CouponActionBottomSheetViewModel(
    val text: String?=null,
    val onClick:(()->Unit)?=null,
):CouponListItem
