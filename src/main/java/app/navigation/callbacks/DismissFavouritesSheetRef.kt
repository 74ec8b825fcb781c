package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Same owner, name and signature as DismissFavouritesRef, so equal for one receiver.
 */
class DismissFavouritesSheetRef(target: AddFavouriteNavigator) :
    FunctionReference(0, target, AddFavouriteNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AddFavouriteNavigator).dismiss()
}
