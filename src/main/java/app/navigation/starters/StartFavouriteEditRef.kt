package app.navigation.starters

import app.address.favourites.navigation.ManageFavouritesNavigator
import app.domain.model.Destination
import kotlin.jvm.internal.FunctionReference

/**
 * Same method name and signature as StartFavouritesRef, but bound to ManageFavouritesNavigator, so
 * the two never compare equal.
 */
class StartFavouriteEditRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        2, target, ManageFavouritesNavigator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as ManageFavouritesNavigator).handleAction(params)
}
