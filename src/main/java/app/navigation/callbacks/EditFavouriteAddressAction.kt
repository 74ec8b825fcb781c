/*
 * Turns a favourite type into a ManageFavouritesNavigator.navigateToAddFavourite call, so this
 * edit action opens the add-favourite route for the given type.
 */
package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class EditFavouriteAddressAction(
    private val navigator: ManageFavouritesNavigator
) : (DomainFavouriteType) -> Unit {

    override fun invoke(favouriteType: DomainFavouriteType) {
        navigator.navigateToAddFavourite(favouriteType)
    }
}
