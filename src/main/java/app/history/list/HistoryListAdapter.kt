/*
 * Binds history rows to a RecyclerView with a single view type, reading rows through the getData
 * lambda on each count and bind, so it uses whatever list is current at that moment. Each row
 * inflates list_item_history_list via data binding, sets the item and flushes pending bindings at
 * once so a recycled view shows the new values before it is drawn.
 */
package app.history.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemHistoryListBinding
import com.crossstreetcars.passengerapp.R

class HistoryListAdapter(
    val getData: () -> List<HistoryListItemViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only view type 0 exists, matching getItemViewType; the layout is inflated without attaching
     * so RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ListItemHistoryListBinding>(
                    inflater,
                    R.layout.list_item_history_list,
                    parent,
                    false
                )
                ItemViewHolder(binding)
            }
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }

    override fun getItemCount(): Int {
        return getData().size
    }

    override fun getItemViewType(position: Int) = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val item = getData()[position]
                // With no onItemSelected, the row gets no click listener, clearing a recycled one.
                holder.binding.root.setOnClickListener(item.onItemSelected?.let { ItemClickListener(it, holder, position) })
                holder.binding.item = item
                holder.binding.executePendingBindings()
            }
        }
    }
}
