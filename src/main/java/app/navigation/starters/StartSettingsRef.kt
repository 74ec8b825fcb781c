package app.navigation.starters

import app.domain.model.Destination
import app.settings.favourites.navigation.FavouritesFlowNavigator

/**
 * Targets FavouritesFlowNavigator.start; the receiver cast always succeeds because the constructor
 * only accepts that type.
 */
class StartSettingsRef(private val target: FavouritesFlowNavigator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
