/*
 * Row holder that keeps the binding and gives its root view to RecyclerView.
 */
package app.booking.delivery.type

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RadioItemBinding

class DeliveryTypeViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)
