/*
 * On a tap, passes the position captured at bind time to the item's onItemSelected, if set.
 */
package app.settings.favourites

import android.view.View

class ItemClickListener(
    val item: FavouriteListItemViewModel,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.onItemSelected?.invoke(position)
    }
}
