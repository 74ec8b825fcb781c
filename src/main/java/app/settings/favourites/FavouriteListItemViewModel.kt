/*
 * A favourite row cell; all fields default to null, and onItemSelected receives the row's
 * bind-time position when tapped.
 */
package app.settings.favourites

import android.graphics.drawable.Drawable

data class FavouriteListItemViewModel(
    override val id: String? = null,
    val label: String? = null,
    val text: String? = null,
    val icon: Drawable? = null,
    val isAdded: Boolean? = null,
    val onItemSelected: ((Int) -> Unit)? = null
) : FavouriteListCell
