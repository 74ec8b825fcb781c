/*
 * Holds the inflated data binding of a favourite item row for reuse by the adapter.
 */
package app.settings.favourites

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemFavouriteItemBinding

class FavouriteListItemViewHolder(val binding: ListItemFavouriteItemBinding) :
    RecyclerView.ViewHolder(binding.root)
