/*
 * Holds the inflated data binding of an action row for reuse.
 */
package app.settings.favourites

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemFavouriteActionBinding

class ActionViewHolder(val binding: ListItemFavouriteActionBinding) :
    RecyclerView.ViewHolder(binding.root)
