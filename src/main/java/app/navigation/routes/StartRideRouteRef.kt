/*
 * Suspending callback that passes the nullable Destination, null included, to handleAction on the
 * held LauncherFlowCoordinator.
 */
package app.navigation.routes

import app.domain.model.Destination
import app.navigation.launcher.LauncherFlowCoordinator

class StartRideRouteRef(private val target: LauncherFlowCoordinator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
