/*
 * Invoking this callback calls navigateToEditFavourite on the held navigator, matching
 * BackFromEditFavouriteAddressRef.
 */
package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator

class BackFromFavouriteAddressRef(private val target: ManageFavouritesNavigator) : Function0<Unit> {
    override fun invoke() = target.navigateToEditFavourite()
}
