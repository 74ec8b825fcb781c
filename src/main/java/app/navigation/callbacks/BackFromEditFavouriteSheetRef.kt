package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Matches BackFromEditFavouriteRef on owner, name and signature, so both compare equal per
 * receiver.
 */
class BackFromEditFavouriteSheetRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        0, target, ManageFavouritesNavigator::class.java, "onBackFromEditFavourite",
        "onBackFromEditFavourite()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManageFavouritesNavigator).onBackFromEditFavourite()
}
