package app.navigation.starters

import app.address.favourites.navigation.ManageFavouritesNavigator
import app.domain.model.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartFavouriteEditRef(private val target: ManageFavouritesNavigator) : suspend (Destination?) -> Unit {
    // The navigator moves the screen's nav controller, which only the main thread may do.
    override suspend fun invoke(params: Destination?) = withContext(Dispatchers.Main) { target.handleAction(params) }
}
