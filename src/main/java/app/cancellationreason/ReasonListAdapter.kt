/*
 * Draws each reason as a radio row. It reads the list through getData on every count and every
 * bind, so it reflects the supplier's current list. Each bind sets the row's item, attaches a new
 * click listener and flushes the binding.
 */
package app.cancellationreason

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBindingBase
import com.crossstreetcars.passengerapp.R
import android.view.LayoutInflater
import android.view.ViewGroup

class ReasonListAdapter(private val getData: () -> List<CancellationReasonItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // All rows share a single view type
    override fun getItemViewType(position: Int): Int = 0
    override fun getItemCount(): Int = getData.invoke().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReasonViewHolder) {
            // Reads the list again here, so the item always matches the count reported last.
            val item = getData.invoke()[position]
            holder.binding.viewModel = item
            // The listener captures this item and is replaced on every rebind, so a reused holder
            // never keeps an earlier row's callback.
            holder.binding.container.setOnClickListener(ReasonClickListener(holder, item))
            // Applies the new values now rather than on the next frame, so a recycled row never
            // shows old text or selection.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.rootView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // Only type 0 exists because getItemViewType always returns 0; any other type throws.
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<RadioItemBindingBase>(
                    layoutInflater,
                    R.layout.cancellation_reason_item_cell_layout,
                    parent,
                    false
                )
                ReasonViewHolder(binding)
            }
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }
}
