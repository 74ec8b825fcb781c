/*
 * Holds the data binding for a coupon row in the bottom-sheet list.
 */
package app.coupon.list2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CouponItemBottomSheetBinding

class CouponItemViewHolder(val binding: CouponItemBottomSheetBinding):RecyclerView.ViewHolder(binding.root)
