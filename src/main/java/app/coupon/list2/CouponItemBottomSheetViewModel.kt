/*
 * Bottom-sheet coupon row; isSelected is mutable and, as a constructor property, is part of
 * equality.
 */
package app.coupon.list2

data class CouponItemBottomSheetViewModel(
    val id: String?=null,
    val text: String?=null,
    val onClick: ((position: Int)->Unit)?=null,
    var isSelected:Boolean=false,
):CouponListItem
