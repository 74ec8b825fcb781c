/*
 * Forwards a click on an action row to its view model's callback; a null callback ignores the
 * click.
 */
package app.coupon.list2

import android.view.View

class CouponActionClickListener(private val viewModel: CouponActionBottomSheetViewModel): View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.onClick?.invoke()
    }
}
