package app.navigation.starters

import app.domain.model.Destination
import app.navigation.launcher.LauncherFlowCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Equal to any StartRideRouteRef bound to the same coordinator, because reference equality
 * compares receiver, name and signature.
 */
class StartRideRef(target: LauncherFlowCoordinator) :
    FunctionReference(
        2, target, LauncherFlowCoordinator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as LauncherFlowCoordinator).handleAction(params)
}
