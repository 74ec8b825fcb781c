package app.core.booking.presentation.offer.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.offer.OfferListItem
import app.booking.offer.OfferListItemBottomSheetViewModel
import com.crossstreetcars.passengerapp.booking.R

/**
 * A fleet's offers as rows, the current one checked; a tap hands the row's offer id on. Items are
 * read from the supplier on every call.
 */
class OfferListAdapter(private val itemsSupplier: () -> List<OfferListItem>) :
    RecyclerView.Adapter<OfferListAdapter.Holder>() {

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = itemsSupplier().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_offer_list_item_bottom_sheet, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = itemsSupplier()[position] as OfferListItemBottomSheetViewModel
        holder.row.text = holder.row.context.getString(R.string.offer_list_item_format, item.name, item.seats)
        holder.row.isChecked = item.isCurrent
        holder.row.setOnClickListener { item.onOfferItemSelected(item.id) }
    }
}
