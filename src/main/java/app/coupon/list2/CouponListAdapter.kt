/*
 * Shows the user's coupon list in a RecyclerView, with coupon rows as view type 0 and header rows
 * as view type 1. Rows are read from getData on every call, and the caller must notify the adapter
 * when that list changes. Binding only sets each row's view model; no click listeners are attached
 * here.
 */
package app.coupon.list2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserCouponBinding
import app.ui.binding.UserCouponHeaderBinding
import com.crossstreetcars.passengerapp.R

class CouponListAdapter(private val getData:()->List<CouponListItem>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return getData().size
    }

    /**
     * Unknown row kinds throw, so the list may hold only UserCouponItemViewModel and
     * UserCouponHeaderViewModel.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getData()[position] is UserCouponItemViewModel->0
            getData()[position] is UserCouponHeaderViewModel->1
            else -> throw Exception("Unhandled view type for position : $position")
        }
    }

    /**
     * The holder's class follows the view type from getItemViewType, so the cast of the row at the
     * same position matches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is CouponViewHolder->{
                val item = getData()[position] as UserCouponItemViewModel

                with(holder.binding) {
                    this.viewModel = item
                    executePendingBindings()
                }
            }
            is UserCouponHeaderViewHolder -> {
                val item = getData()[position] as UserCouponHeaderViewModel
                with(holder.binding) {
                    this.viewModel = item
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the coupon layout and type 1 the header layout. The views are not
        // attached to the parent, since RecyclerView adds them itself.
        return (parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            when(viewType) {
                0-> CouponViewHolder(DataBindingUtil.inflate<UserCouponBinding>(
                    this,
                    R.layout.list_item_user_coupon,
                    parent,
                    false))
                1-> UserCouponHeaderViewHolder(DataBindingUtil.inflate<UserCouponHeaderBinding>(
                    this,
                    R.layout.list_item_user_coupon_header,
                    parent,
                    false
                ))
                else -> throw Exception("Unhandled view type : $viewType")
            }
        }
    }
}
