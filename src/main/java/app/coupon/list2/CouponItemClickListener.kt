/*
 * Passes the holder's adapter position at click time to the row's callback; that position may be
 * NO_POSITION while a layout is pending.
 */
package app.coupon.list2

import android.view.View

class CouponItemClickListener(private val holder: CouponItemViewHolder,
                              private val item: CouponItemBottomSheetViewModel
): View.OnClickListener {
    override fun onClick(v: View?) {
        item.onClick?.invoke(holder.adapterPosition)
    }
}
