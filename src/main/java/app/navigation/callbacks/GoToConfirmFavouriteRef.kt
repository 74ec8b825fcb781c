package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlin.jvm.internal.FunctionReference

/**
 * Arity 2 here is two real arguments, type then address, not one argument plus a Continuation;
 * keep the order matching goToConfirmFavourite.
 */
class GoToConfirmFavouriteRef(target: AddFavouriteNavigator) :
    FunctionReference(
        2, target, AddFavouriteNavigator::class.java, "goToConfirmFavourite",
        "goToConfirmFavourite(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;Lcom/belronex/core/domain/model/address/DomainAddress;)V",
        0
    ),
    Function2<DomainFavouriteType, DomainAddress, Unit> {
    override fun invoke(type: DomainFavouriteType, address: DomainAddress) =
        (receiver as AddFavouriteNavigator).goToConfirmFavourite(type, address)
}
