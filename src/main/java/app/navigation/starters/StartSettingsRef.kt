package app.navigation.starters

import app.domain.model.Destination
import app.settings.favourites.navigation.FavouritesFlowNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * Targets FavouritesFlowNavigator.start; the receiver cast always succeeds because the constructor
 * only accepts that type.
 */
class StartSettingsRef(target: FavouritesFlowNavigator) :
    FunctionReference(
        2, target, FavouritesFlowNavigator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as FavouritesFlowNavigator).handleAction(params)
}
