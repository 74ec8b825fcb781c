package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Calls dismiss on ManageFavouritesNavigator; equal to DismissFavouriteEditRef for the same
 * receiver.
 */
class DismissFavouriteEditSheetRef(target: ManageFavouritesNavigator) :
    FunctionReference(0, target, ManageFavouritesNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).dismiss()
}
