/*
 * Adapts FavouritesFlowNavigator.goToCreateFavourite to a function type, so a caller holding only
 * a CreateFavourite destination can trigger the navigation without seeing the navigator.
 */
package app.navigation.callbacks

import app.settings.favourites.navigation.FavouritesFlowNavigator
import app.domain.model.Destination as DomainNavigationParams

class CreateFavouriteAction(
    private val navigator: FavouritesFlowNavigator,
) : (DomainNavigationParams.CreateFavourite) -> Unit {

    override fun invoke(destination: DomainNavigationParams.CreateFavourite) {
        navigator.goToCreateFavourite(destination)
    }
}
