/*
 * Ignores the position, sets loadJob to null and asks the view model to create a work favourite.
 */
package app.booking.offer.favourites

import app.domain.model.Destination
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class AddWorkFavouriteHandler(private val receiver: UserAddressesComponentViewModel) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.loadJob = null
        val destination = Destination.CreateFavourite(DomainFavouriteType.WORK)
        receiver.onCreateFavourite(destination)
    }
}
