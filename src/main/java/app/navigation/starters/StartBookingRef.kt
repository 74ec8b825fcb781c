package app.navigation.starters

import app.domain.model.Destination
import app.history.navigation.HistoryCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Suspends in HistoryCoordinator.start; the receiver cast always succeeds since only a
 * HistoryCoordinator is accepted.
 */
class StartBookingRef(target: HistoryCoordinator) :
    FunctionReference(
        2, target, HistoryCoordinator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as HistoryCoordinator).handleAction(params)
}
