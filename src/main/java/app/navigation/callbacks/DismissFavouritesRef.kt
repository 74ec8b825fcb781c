package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Equal to DismissFavouritesSheetRef when both wrap the same AddFavouriteNavigator instance.
 */
class DismissFavouritesRef(target: AddFavouriteNavigator) :
    FunctionReference(0, target, AddFavouriteNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AddFavouriteNavigator).dismiss()
}
