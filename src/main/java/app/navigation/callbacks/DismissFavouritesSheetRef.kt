/*
 * Invoking this callback calls dismiss on the held AddFavouriteNavigator and returns Unit.
 */
package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator

class DismissFavouritesSheetRef(private val target: AddFavouriteNavigator) : Function0<Unit> {
    override fun invoke() = target.dismiss()
}
