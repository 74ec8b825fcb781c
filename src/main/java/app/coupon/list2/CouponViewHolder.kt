/*
 * Wraps one coupon row's binding and uses its root as the item view.
 */
package app.coupon.list2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserCouponBinding

class CouponViewHolder(
    val binding: UserCouponBinding
) : RecyclerView.ViewHolder(binding.root)
