package app.mobile.passenger.presentation.address

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecentAddressItemBindingBase

/**
 * A recent address row; the binding is kept for rebinding.
 */
class RecentViewHolder(val binding: RecentAddressItemBindingBase) : RecyclerView.ViewHolder(binding.root)
