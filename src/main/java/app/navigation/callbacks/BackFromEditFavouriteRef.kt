package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator

/**
 * Closes the flow (onCloseRequested), while leaving the address screen returns to the edit screen;
 * the two back handlers remain separate references.
 */
class BackFromEditFavouriteRef(private val target: ManageFavouritesNavigator) : Function0<Unit> {
    override fun invoke() = target.onCloseRequested()
}
