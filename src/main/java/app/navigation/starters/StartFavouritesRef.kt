package app.navigation.starters

import app.address.favourites.navigation.AddFavouriteNavigator
import app.domain.model.Destination

/**
 * Arity 2 counts the Continuation that the suspend signature adds after the single Destination
 * argument.
 */
class StartFavouritesRef(private val target: AddFavouriteNavigator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
