package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Equal to the other dismiss references built on the same ManageFavouritesNavigator.
 */
class DismissFavouriteEditRef(target: ManageFavouritesNavigator) :
    FunctionReference(0, target, ManageFavouritesNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).dismiss()
}
