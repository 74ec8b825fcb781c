/*
 * Adapts FavouritesFlowNavigator.goToEditFavourite to a function type that takes an EditFavourite
 * destination and passes it to the navigator unchanged.
 */
package app.navigation.callbacks

import app.settings.favourites.navigation.FavouritesFlowNavigator
import app.domain.model.Destination as DomainNavigationParams

class EditFavouriteAction(
    private val navigator: FavouritesFlowNavigator,
) : (DomainNavigationParams.EditFavourite) -> Unit {

    override fun invoke(destination: DomainNavigationParams.EditFavourite) {
        navigator.goToEditFavourite(destination)
    }
}
