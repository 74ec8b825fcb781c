package app.navigation.starters

import app.domain.model.Destination
import app.tips.navigation.TipsNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Bound to a TipsNavigator; invoke suspends in its start method and passes the Destination through
 * unchanged.
 */
class StartHistoryRef(target: TipsNavigator) :
    FunctionReference(
        2, target, TipsNavigator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as TipsNavigator).handleAction(params)
}
