/*
 * Data for one favourite row. Because it is a data class, equality includes the icon and the
 * onItemSelected lambda, so rows holding different lambda instances compare unequal.
 */
package app.favourites

import android.graphics.drawable.Drawable

data class FavouriteItemViewModel(
    override val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: Drawable? = null,
    val onItemSelected: ((Int) -> Unit)? = null,
    val isAdded: Boolean = false
) : AddressListItem {
    override fun toString(): String =
        "UserAddressFavItemViewModel(id=$id, title=$title, subtitle=$subtitle, icon=$icon, onItemSelected=$onItemSelected, isAdded=$isAdded)"
}
