/*
 * RecyclerView adapter that renders offer items through data binding. It reads the list through
 * itemsSupplier on every call, so the count, the view type and the bound data follow whatever list
 * the supplier returns at that moment. Only OfferListItemViewModel items are supported.
 * getItemViewType maps them to type 0 and throws for anything else, and onCreateViewHolder throws
 * for any type other than 0.
 */
package app.booking.offer

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemOfferListBinding
import app.util.CoroutineUtils
import com.crossstreetcars.passengerapp.R

class OfferListAdapter(private val itemsSupplier: () -> List<OfferListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return when (itemsSupplier()[position]) {
            is OfferListItemViewModel -> 0
            else -> throw Exception("Unhandled view type for position : " + position)
        }
    }

    override fun getItemCount() = itemsSupplier().size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater =
            parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (viewType) {
            0 -> OfferViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    com.crossstreetcars.passengerapp.booking.R.layout.list_item_offer_list,
                    parent,
                    false
                ) as ListItemOfferListBinding
            )
            else -> throw Exception("View type does not exist")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This calls getItemViewType again, so an unsupported item throws here too.
        when (getItemViewType(position)) {
            0 -> {
                val viewHolder = holder as OfferViewHolder
                val offerViewModel = itemsSupplier()[position] as OfferListItemViewModel
                val listItemOfferListBinding = viewHolder.binding

                val clickListener = offerViewModel.onOfferItemSelected
                // Rows are recycled, so the listener is cleared when the item has no callback.
                // Otherwise a reused row would keep firing the previous item's handler.
                if (clickListener != null) {
                    listItemOfferListBinding.root.setOnClickListener(
                        OfferItemClickListener(
                            clickListener,
                            viewHolder,
                            offerViewModel
                        )
                    )
                } else {
                    listItemOfferListBinding.root.setOnClickListener(null)
                }

                val context = listItemOfferListBinding.root.context
                // The item builds its own accessibility description from the row's context.
                listItemOfferListBinding.root.contentDescription = offerViewModel.describe(context)
                // Both icons are tinted with the theme's colorOnSurface, so they follow the active
                // theme.
                val tintColor = CoroutineUtils.resolveThemeColor(context, R.attr.colorOnSurface)
                androidx.core.widget.ImageViewCompat.setImageTintList(
                    viewHolder.binding.listItemOfferListImgIconOne,
                    ColorStateList.valueOf(tintColor)
                )
                androidx.core.widget.ImageViewCompat.setImageTintList(
                    viewHolder.binding.listItemOfferListImgIconTwo,
                    ColorStateList.valueOf(tintColor)
                )
                listItemOfferListBinding.setItem(offerViewModel)
                // Applies the binding at once, so a recycled row shows the new item before the
                // next layout pass and never shows a frame of stale data.
                listItemOfferListBinding.executePendingBindings()
            }
        }
    }
}
