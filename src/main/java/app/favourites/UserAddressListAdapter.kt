/*
 * Shows saved favourites, recent addresses and section headers together in one RecyclerView. The
 * list is pulled from the getData function on each call rather than stored, so counts and rows
 * come from whatever that function returns at that moment. getItemViewType maps each entry's class
 * to a number, onCreateViewHolder inflates the layout for that number, and onBindViewHolder casts
 * the entry and holder back by the same number, so the three must stay in step.
 */
package app.favourites

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.ImageViewCompat
import app.util.getColorFromAttr as getColorFromAttribute
import app.mobile.passenger.presentation.address.RecentViewHolder
import com.crossstreetcars.passengerapp.R

/**
 * RecyclerView adapter used in the container list of user saved address.
 *
 * @param getData A function to provide a list of [AddressListItem].
 */
class UserAddressListAdapter(
    private val getData: () -> List<AddressListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Because getData is invoked here instead of being cached, the count follows the current list.
     * Changes to that list still need the usual RecyclerView notify calls before the list redraws.
     */
    override fun getItemCount(): Int {
        return getData.invoke().size
    }

    override fun getItemViewType(position: Int): Int {
        // Favourite maps to 0, Recent to 1 and Section to 2. For a list holding a section, a
        // favourite and a recent address, the types are 2, 0 and 1. Any other entry class throws.
        return when {
            getData()[position] is FavouriteItemViewModel -> 0
            getData()[position] is SectionItemViewModel -> 2
            getData()[position] is RecentItemViewModel -> 1
            else -> throw Exception("Unhandled view type for position : $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // This cast matches because type 0 is returned only for FavouriteItemViewModel
                // entries.
                val item = getData()[position] as FavouriteItemViewModel
                (holder as ItemViewHolder).binding.root.setOnClickListener(
                    ItemClickListener(
                        item,
                        position
                    )
                )
                // Added favourites use the theme's colorOnSurface for both icon and title, while
                // other favourites use the fixed blue colour for both.
                if (item.isAdded) {
                    ImageViewCompat.setImageTintList(
                        holder.binding.icon,
                        ColorStateList.valueOf(
                            holder.binding.root.context.getColorFromAttribute(
                                R.attr.colorOnSurface
                            )
                        )
                    )
                    holder.binding.titleView.setTextColor(
                        holder.binding.root.context.getColorFromAttribute(
                            R.attr.colorOnSurface
                        )
                    )
                } else {
                    val setColor = ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.blue
                    )
                    holder.binding.titleView.setTextColor(setColor)
                    ImageViewCompat.setImageTintList(holder.binding.icon, ColorStateList.valueOf(setColor))
                }
                holder.binding.setViewModel(item)
                // This applies the new view model to the views immediately, so a recycled row does
                // not briefly show its previous item's data.
                holder.binding.executePendingBindings()
            }
            1 -> {
                val item =
                    (getData()[position] as RecentItemViewModel)
                (holder as RecentViewHolder).binding.root.setOnClickListener {
                    // onItemSelected may be null, in which case tapping the row does nothing. The
                    // favourite icon's callback, by contrast, is called directly.
                    item.onItemSelected?.invoke(position)
                }
                holder.binding.listItemRecentAddressFavoriteIcon.setOnClickListener {
                    item.onCreateFavouriteSelected(position)
                }
                ImageViewCompat.setImageTintList(
                    holder.binding.listItemRecentAddressIcon,
                    ColorStateList.valueOf(
                        holder.binding.root.context.getColorFromAttribute(
                            R.attr.colorOnSurface
                        )
                    )
                )
                holder.binding.setAddress(item)
                holder.binding.executePendingBindings()
            }
            2 -> {
                val item =
                    (getData()[position] as SectionItemViewModel)
                (holder as SectionViewHolder).binding.setItem(item)
                holder.binding.executePendingBindings()
            }
            else -> throw Exception("No binding found for cell type at position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // These view types must match the numbers returned by getItemViewType and cast in
        // onBindViewHolder. The final false argument leaves attaching the view to the
        // RecyclerView.
        return when (viewType) {
            0 -> ItemViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.list_item_user_address_component, parent, false)
            )
            1 -> RecentViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.list_item_recent_address, parent, false)
            )
            2 -> SectionViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.list_item_user_address_component_section_header,
                    parent,
                    false
                )
            )
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }
}
