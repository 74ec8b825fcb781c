package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Third dismiss reference over ManageFavouritesNavigator; all three are equal for one receiver.
 */
class DismissFavouriteSheetRef(target: ManageFavouritesNavigator) :
    FunctionReference(0, target, ManageFavouritesNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).dismiss()
}
