/*
 * Passes the favourite type, then the address, to navigateToFavouriteAddress on the held
 * ManageFavouritesNavigator; reordering these parameters would need the same change to that call.
 */
package app.navigation.callbacks

import app.address.favourites.navigation.ManageFavouritesNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToConfirmFavouriteEditRef(private val target: ManageFavouritesNavigator) : Function2<DomainFavouriteType, DomainAddress, Unit> {
    override fun invoke(type: DomainFavouriteType, address: DomainAddress) =
        target.navigateToFavouriteAddress(type, address)
}
