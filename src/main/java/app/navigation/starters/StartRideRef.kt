/*
 * Suspending callback that forwards the nullable Destination to the held LauncherFlowCoordinator's
 * handleAction, as StartRideRouteRef also does.
 */
package app.navigation.starters

import app.domain.model.Destination
import app.navigation.launcher.LauncherFlowCoordinator

class StartRideRef(private val target: LauncherFlowCoordinator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
