package app.navigation.starters

import app.address.favourites.navigation.AddFavouriteNavigator
import app.domain.model.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Arity 2 counts the Continuation that the suspend signature adds after the single Destination
 * argument.
 */
class StartFavouritesRef(private val target: AddFavouriteNavigator) : suspend (Destination?) -> Unit {
    // The navigator moves the screen's nav controller, which only the main thread may do.
    override suspend fun invoke(params: Destination?) = withContext(Dispatchers.Main) { target.handleAction(params) }
}
