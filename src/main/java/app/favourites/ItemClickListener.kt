/*
 * Passes the position captured at construction to onItemSelected and ignores the clicked view; a
 * null callback means the click does nothing.
 */
package app.favourites

import android.view.View

class ItemClickListener(
    private val item: FavouriteItemViewModel,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.onItemSelected?.invoke(position)
    }
}
