package app.navigation.starters

import app.address.favourites.navigation.ManageFavouritesNavigator
import app.domain.model.Destination

class StartFavouriteEditRef(private val target: ManageFavouritesNavigator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
