package app.navigation.starters

import app.domain.model.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.favourites.navigation.FavouritesFlowNavigator

/**
 * Targets FavouritesFlowNavigator.start; the receiver cast always succeeds because the constructor
 * only accepts that type.
 */
class StartSettingsRef(private val target: FavouritesFlowNavigator) : suspend (Destination?) -> Unit {
    // The navigator moves the screen's nav controller, which only the main thread may do.
    override suspend fun invoke(params: Destination?) = withContext(Dispatchers.Main) { target.handleAction(params) }
}
