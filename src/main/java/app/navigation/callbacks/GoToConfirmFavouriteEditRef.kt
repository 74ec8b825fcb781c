package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlin.jvm.internal.FunctionReference

/**
 * Same method shape as GoToConfirmFavouriteRef but owned by ManageFavouritesNavigator, so the two
 * never compare equal; argument order type, address is shared.
 */
class GoToConfirmFavouriteEditRef(target: ManageFavouritesNavigator) :
    FunctionReference(
        2, target, ManageFavouritesNavigator::class.java, "goToConfirmFavourite",
        "goToConfirmFavourite(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;Lcom/belronex/core/domain/model/address/DomainAddress;)V",
        0
    ),
    Function2<DomainFavouriteType, DomainAddress, Unit> {
    override fun invoke(type: DomainFavouriteType, address: DomainAddress) =
        (receiver as ManageFavouritesNavigator).goToConfirmFavourite(type, address)
}
