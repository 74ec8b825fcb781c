/*
 * Holds a reason row's binding so the adapter can set its item and click listener.
 */
package app.cancellationreason

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBindingBase

internal class ReasonViewHolder(val binding: RadioItemBindingBase) :
    RecyclerView.ViewHolder(binding.root)
