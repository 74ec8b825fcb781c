package app.favourites

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionBindingBase

/**
 * Keeps the section binding; its root serves as the holder's itemView.
 */
class SectionViewHolder(
    val binding: SectionBindingBase
) : RecyclerView.ViewHolder(binding.root)
