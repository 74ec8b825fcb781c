package app.navigation.starters

import app.address.favourites.navigation.AddFavouriteNavigator
import app.domain.model.Destination
import kotlin.jvm.internal.FunctionReference

/**
 * Arity 2 counts the Continuation that the suspend signature adds after the single Destination
 * argument.
 */
class StartFavouritesRef(target: AddFavouriteNavigator) :
    FunctionReference(
        2, target, AddFavouriteNavigator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as AddFavouriteNavigator).handleAction(params)
}
