package app.login.refs

import app.domain.model.Destination as DomainNavigationParams
import app.navigation.launcher.LauncherFlowCoordinator

/**
 * Adapts the coordinator's start to a suspend (DomainNavigationParams?) -> Unit function type.
 */
class StartNavigationRef(private val launcher: LauncherFlowCoordinator) : suspend (DomainNavigationParams?) -> Unit {
    override suspend operator fun invoke(params: DomainNavigationParams?) = launcher.handleAction(params)
}
