package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Edit-flow counterpart of BackFromConfirmFavouriteRef; the owner class differs, so the two are
 * never equal.
 */
class BackFromConfirmFavouriteEditRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        0, target, ManageFavouritesNavigator::class.java, "onBackFromConfirmFavourite",
        "onBackFromConfirmFavourite()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).onBackFromConfirmFavourite()
}
