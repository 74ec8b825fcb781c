/*
 * An action row cell; every field is optional and defaults to null.
 */
package app.settings.favourites

data class FavouriteListActionViewModel(
    override val id: String? = null,
    val text: String? = null,
    val onClick: (() -> Unit)? = null
) : FavouriteListCell
