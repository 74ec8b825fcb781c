/*
 * Forwards a clicked favourite's position unchanged to the view model's selection method.
 */
package app.booking.offer.favourites

class FavouriteSelectedHandler2(private val receiver: UserAddressesComponentViewModel) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.onFavouriteSelected(p1)
    }
}
