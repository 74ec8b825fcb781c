package app.navigation.routes

import app.domain.model.Destination
import app.navigation.launcher.LauncherFlowCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Mirrors StartRideRef; with the same coordinator bound, instances of both classes compare equal
 * and share a hash.
 */
class StartRideRouteRef(target: LauncherFlowCoordinator) :
    FunctionReference(
        2, target, LauncherFlowCoordinator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as LauncherFlowCoordinator).handleAction(params)
}
