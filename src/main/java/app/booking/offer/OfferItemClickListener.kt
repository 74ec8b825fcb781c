/*
 * A click listener that passes the bound offer item's id to the supplied callback on each click.
 */
package app.booking.offer

import android.view.View

class OfferItemClickListener(
    private val onClick: (String) -> Unit,
    holder: OfferViewHolder,
    private val item: OfferListItemViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick.invoke(item.id)
    }
}
