/*
 * Holds the data binding for a header row in the user's coupon list.
 */
package app.coupon.list2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserCouponHeaderBinding

class UserCouponHeaderViewHolder(val binding: UserCouponHeaderBinding):RecyclerView.ViewHolder(binding.root)
