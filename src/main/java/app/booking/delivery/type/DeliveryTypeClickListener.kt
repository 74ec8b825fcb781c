/*
 * Passes a row click to the item's optional callback, using the holder's current adapter position.
 */
package app.booking.delivery.type

import android.view.View

class DeliveryTypeClickListener(private val holder: DeliveryTypeViewHolder, private val item: DeliveryTypeListItemViewModel):
    View.OnClickListener {
    override fun onClick(view: View) {
        item.onClick?.invoke(holder.adapterPosition)
    }
}
