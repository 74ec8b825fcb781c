package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Calls onBackFromEditFavourite, not onBackFromEditFavouriteAddress; the two back handlers remain
 * separate references.
 */
class BackFromEditFavouriteRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        0, target, ManageFavouritesNavigator::class.java, "onBackFromEditFavourite",
        "onBackFromEditFavourite()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).onBackFromEditFavourite()
}
