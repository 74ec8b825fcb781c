package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Zero-arity reference; BackFromFavouriteAddressRef wraps the same method and compares equal for
 * one receiver.
 */
class BackFromEditFavouriteAddressRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        0, target, ManageFavouritesNavigator::class.java, "onBackFromEditFavouriteAddress",
        "onBackFromEditFavouriteAddress()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).onBackFromEditFavouriteAddress()
}
