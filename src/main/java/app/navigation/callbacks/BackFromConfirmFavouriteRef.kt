package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator

/**
 * Takes no arguments; invoking it only calls navigateBack on the bound
 * AddFavouriteNavigator.
 */
class BackFromConfirmFavouriteRef(private val target: AddFavouriteNavigator) : Function0<Unit> {
    override fun invoke() = target.navigateBack()
}
