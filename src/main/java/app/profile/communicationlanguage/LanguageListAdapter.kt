/*
 * Renders the language list by calling getData on every count and bind, so rows reflect whatever
 * the supplier returns at that moment. Each row uses a single view type inflated through data
 * binding, and each bind gives the row's cell a new click listener tied to its item.
 */
package app.profile.communicationlanguage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.crossstreetcars.passengerapp.R

class LanguageListAdapter(
    val getData: () -> List<CommunicationLanguageItemViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return getData().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is taken from the root view's context rather than from the parent's own
        // context.
        val inflater = parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            0 -> {
                LanguageViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.list_item_communication_language_cell_layout,
                        parent,
                        false
                    )
                )
            }
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LanguageViewHolder -> {
                val itemViewModel = getData()[position]
                holder.binding.item = itemViewModel
                // Setting a new listener on each bind replaces the one left by a recycled holder,
                // so a tap reports the item now shown.
                holder.binding.cell.setOnClickListener(
                    LanguageClickListener(
                        holder,
                        itemViewModel
                    )
                )
                // Applies the new item to the views right away instead of waiting for the next
                // frame.
                holder.binding.executePendingBindings()
            }
        }
    }
}
