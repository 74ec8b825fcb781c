/*
 * Holds a RecentAddressBindingBase and uses its root view as the row's item view.
 */
package app.favourites

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecentAddressBindingBase

class ItemViewHolder(
    val binding: RecentAddressBindingBase
) : RecyclerView.ViewHolder(binding.root)
