package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator

/**
 * Calls onBackFromEditFavourite, not onBackFromEditFavouriteAddress; the two back handlers remain
 * separate references.
 */
class BackFromEditFavouriteRef(private val target: ManageFavouritesNavigator) : Function0<Unit> {
    override fun invoke() = target.onBackFromEditFavourite()
}
