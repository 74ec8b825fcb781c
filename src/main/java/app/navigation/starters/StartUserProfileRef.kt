package app.navigation.starters

import app.domain.model.Destination
import app.profile.navigation.ProfileNavigator

/**
 * Forwards the Destination unchanged to ProfileNavigator.start; nothing is copied or checked
 * between caller and navigator.
 */
class StartUserProfileRef(private val target: ProfileNavigator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
