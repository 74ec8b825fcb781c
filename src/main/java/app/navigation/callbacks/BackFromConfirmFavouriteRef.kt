package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Takes no arguments; invoking it only calls onBackFromConfirmFavourite on the bound
 * AddFavouriteNavigator.
 */
class BackFromConfirmFavouriteRef(target: AddFavouriteNavigator) :
    FunctionReference(
        0, target, AddFavouriteNavigator::class.java, "onBackFromConfirmFavourite",
        "onBackFromConfirmFavourite()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as AddFavouriteNavigator).onBackFromConfirmFavourite()
}
