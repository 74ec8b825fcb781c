package app.navigation.starters

import app.domain.model.Destination
import app.profile.navigation.ProfileNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Forwards the Destination unchanged to ProfileNavigator.start; nothing is copied or checked
 * between caller and navigator.
 */
class StartUserProfileRef(target: ProfileNavigator) :
    FunctionReference(
        2, target, ProfileNavigator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as ProfileNavigator).handleAction(params)
}
