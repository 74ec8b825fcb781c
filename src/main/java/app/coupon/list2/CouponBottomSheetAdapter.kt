/*
 * Shows bottom-sheet coupon rows of two kinds in a RecyclerView: coupons as view type 0 and
 * actions as view type 1. The adapter keeps no copy of the rows and reads them from getData on
 * every call, so the caller must notify it when that list changes. getItemViewType picks the type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then sets the binding's
 * view model and a click listener that forwards to the row's callback.
 */
package app.coupon.list2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CouponActionBottomSheetBinding
import app.ui.binding.CouponItemBottomSheetBinding
import com.crossstreetcars.passengerapp.R

class CouponBottomSheetAdapter(private val getData:()->List<CouponListItem>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return getData().size
    }

    /**
     * A row that is neither an item nor an action throws, so the list may hold only these two
     * kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getData()[position] is CouponItemBottomSheetViewModel-> 0
            getData()[position] is CouponActionBottomSheetViewModel->1
            else -> throw Exception("Unhandled view type for position : $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is CouponItemViewHolder->{
                val item = getData()[position] as CouponItemBottomSheetViewModel
                with(holder.binding) {
                    this.viewModel = item
                    // The listener is set again on every bind because recycled holders are reused
                    // for other rows. It keeps the holder, so the position is read when the row is
                    // clicked.
                    this.couponItemContainer.setOnClickListener(
                        CouponItemClickListener(
                            holder = holder,
                            item = item
                        )
                    )

                    // Applies the new view model at once rather than on the next frame, so a
                    // recycled row does not show its old data.
                    executePendingBindings()
                }
            }
            is CouponActionViewHolder -> {
                val item = getData()[position] as CouponActionBottomSheetViewModel
                with(holder.binding) {
                    this.viewModel = item
                    this.couponActionContainer.setOnClickListener(
                        CouponActionClickListener(
                            viewModel = item
                        )
                    )
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the root view's context. Views are inflated without attaching
        // them to the parent, because RecyclerView adds them itself.
        return (parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            when(viewType) {
                0->CouponItemViewHolder(DataBindingUtil.inflate<CouponItemBottomSheetBinding>(
                    this,
                    R.layout.list_item_coupon_bottom_sheet,
                    parent,
                    false))
                1-> CouponActionViewHolder(DataBindingUtil.inflate<CouponActionBottomSheetBinding>(
                    this,
                    R.layout.list_item_coupon_add_bottom_sheet,
                    parent,
                    false
                ))
                else -> throw Exception("Unhandled view type : $viewType")
            }
        }
    }
}
