/*
 * Feeds a RecyclerView with delivery type rows, re-reading the list from the getData lambda on
 * every count and bind, so the adapter keeps no copy of the data. Each row inflates one data-bound
 * layout, gets its item view model, and gets a click listener that holds both the holder and that
 * item.
 */
package app.booking.delivery.type

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RadioItemBinding
import com.crossstreetcars.passengerapp.booking.R

class DeliveryTypeAdapter(
    private val getData: () -> List<DeliveryTypeListItemViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Calls getData each time, so the count and the bind lookups both follow whatever list the
        // lambda returns now.
        return getData.invoke().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the root view's context rather than from the parent's own
        // context.
        val inflater = parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        return when (viewType) {
            // Zero is the only type getItemViewType returns, so the else branch is reached only if
            // that method changes.
            0 -> {
                val binding = DataBindingUtil.inflate<RadioItemBinding>(
                    inflater,
                    R.layout.delivery_type_item_cell_layout,
                    parent,
                    false
                )
                DeliveryTypeViewHolder(binding)
            }
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DeliveryTypeViewHolder -> {
                // Position indexes the current list, so the list must not shrink between the count
                // and the bind.
                val deliveryTypeListItem = getData.invoke()[position]
                holder.binding.viewModel = deliveryTypeListItem
                holder.binding.container.setOnClickListener(DeliveryTypeClickListener(holder, deliveryTypeListItem))
                // Applies the new view model straight away rather than on the next frame.
                holder.binding.executePendingBindings()
            }
        }
    }

    // All items share a single view type
    override fun getItemViewType(position: Int): Int = 0
}
