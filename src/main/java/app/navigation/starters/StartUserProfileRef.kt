package app.navigation.starters

import app.domain.model.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.profile.navigation.ProfileNavigator

/**
 * Forwards the Destination unchanged to ProfileNavigator.start; nothing is copied or checked
 * between caller and navigator.
 */
class StartUserProfileRef(private val target: ProfileNavigator) : suspend (Destination?) -> Unit {
    // The navigator moves the screen's nav controller, which only the main thread may do.
    override suspend fun invoke(params: Destination?) = withContext(Dispatchers.Main) { target.handleAction(params) }
}
