/*
 * Holds the section header binding, imported under an alias, and uses its root as the item view.
 */
package app.favourites

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemUserAddressComponentSectionHeaderBinding as SectionBindingBase

class SectionViewHolder(
    val binding: SectionBindingBase
) : RecyclerView.ViewHolder(binding.root)
