package app.navigation.callbacks

import app.address.favourites.navigation.AddFavouriteNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * Arity 2 here is two real arguments, type then address, not one argument plus a Continuation;
 * keep the order matching navigateToFavouriteAddress.
 */
class GoToConfirmFavouriteRef(private val target: AddFavouriteNavigator) : Function2<DomainFavouriteType, DomainAddress, Unit> {
    override fun invoke(type: DomainFavouriteType, address: DomainAddress) =
        target.navigateToFavouriteAddress(type, address)
}
