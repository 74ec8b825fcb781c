package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Same target method as BackFromEditFavouriteAddressRef; equality ignores the class, so the two
 * match.
 */
class BackFromFavouriteAddressRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        0, target, ManageFavouritesNavigator::class.java, "onBackFromEditFavouriteAddress",
        "onBackFromEditFavouriteAddress()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).onBackFromEditFavouriteAddress()
}
