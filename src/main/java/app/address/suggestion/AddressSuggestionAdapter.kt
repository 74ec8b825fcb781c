package app.address.suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of an address suggestion list, read from getItems on every bind: a suggestion shows its
 * text and hands its position to onItemSelected when tapped.
 */
class AddressSuggestionAdapter(private val getItems: () -> List<AddressListItem>) :
    RecyclerView.Adapter<AddressSuggestionAdapter.RowViewHolder>() {

    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = getItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = getItems()[position] as? AddressSuggestionItem
        holder.textView.text = item?.text ?: (getItems()[position] as? AddressSectionHeaderItem)?.title
        holder.textView.setOnClickListener { item?.onItemSelected?.invoke(holder.adapterPosition) }
    }
}
