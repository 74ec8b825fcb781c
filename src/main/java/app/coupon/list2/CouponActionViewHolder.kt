/*
 * Holds the data binding for an action row in the bottom-sheet list.
 */
package app.coupon.list2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CouponActionBottomSheetBinding

class CouponActionViewHolder(val binding: CouponActionBottomSheetBinding):RecyclerView.ViewHolder(binding.root)
