/*
 * Shows favourite entries and action rows in a RecyclerView, reading cells from the supplied
 * function rather than holding its own list. getItemViewType maps each cell's class to one of two
 * view types, onCreateViewHolder inflates the matching data-bound layout and holder, and
 * onBindViewHolder casts holder and cell back by that type, wires the click listener and binds the
 * view model. The supplier is called afresh on every count, type and bind query, so its result
 * must stay consistent with what the RecyclerView was last notified of.
 */
package app.settings.favourites

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.getColorFromAttr as resolveThemeColor
import app.ui.binding.ListItemFavouriteActionBinding
import app.ui.binding.ListItemFavouriteItemBinding
import com.crossstreetcars.passengerapp.R
import androidx.core.widget.ImageViewCompat

class FavouriteListAdapter(
    private val getData: () -> List<FavouriteListCell>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return getData().size
    }

    /**
     * Only the two known cell classes map to a type; any other FavouriteListCell implementation
     * throws here.
     */
    override fun getItemViewType(position: Int) = when (getData()[position]) {
        is FavouriteListItemViewModel -> VIEW_TYPE_ITEM
        is FavouriteListActionViewModel -> VIEW_TYPE_ACTION
        else -> throw Exception("Unhandled view type for position : $position")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is re-read from the data, so the holder cast below holds only while the cell at
        // this position is still of the class the holder was created for.
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                val itemHolder = holder as FavouriteListItemViewHolder
                val item = getData()[position] as FavouriteListItemViewModel
                // The listener captures the bind-time position, which is the index onItemSelected
                // later receives.
                itemHolder.binding.root.setOnClickListener(ItemClickListener(item, position))
                // Resolved from the row's own context on each bind, so the icon tint follows the
                // theme that row was inflated with.
                val color =
                    itemHolder.binding.root.context.resolveThemeColor(R.attr.colorOnSurface)
                ImageViewCompat.setImageTintList(itemHolder.binding.icon, ColorStateList.valueOf(color))
                itemHolder.binding.viewModel = item
                // Applies the new view model at once, so a recycled row shows the new item
                // straight away rather than after the next frame.
                itemHolder.binding.executePendingBindings()
            }
            VIEW_TYPE_ACTION -> {
                val actionHolder = holder as ActionViewHolder
                val item = getData()[position] as FavouriteListActionViewModel
                actionHolder.binding.root.setOnClickListener(ActionClickListener(item))
                actionHolder.binding.viewModel = item
                actionHolder.binding.executePendingBindings()
            }
            else -> throw Exception("No binding found for cell type at position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater =
            parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val binding =
                    DataBindingUtil.inflate<ListItemFavouriteItemBinding>(
                        layoutInflater,
                        R.layout.list_item_favourite_item,
                        parent,
                        false
                    )
                FavouriteListItemViewHolder(binding)
            }
            VIEW_TYPE_ACTION -> {
                val binding =
                    DataBindingUtil.inflate<ListItemFavouriteActionBinding>(
                        layoutInflater,
                        R.layout.list_item_favourite_action,
                        parent,
                        false
                    )
                ActionViewHolder(binding)
            }
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }

    companion object {
        /**
         * These two values must agree across getItemViewType, onCreateViewHolder and
         * onBindViewHolder, which each switch on them.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_ACTION = 1
    }
}
