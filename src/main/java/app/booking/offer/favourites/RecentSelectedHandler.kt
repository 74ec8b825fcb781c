/*
 * Finds the recent entry behind the address at a clicked position and posts it as a
 * favourite-create result event. Addresses without an id, or with no matching recent entry, post
 * nothing.
 */
package app.booking.offer.favourites

import app.common.Event

class RecentSelectedHandler(private val receiver: UserAddressesComponentViewModel) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        val addr = receiver.addressItems.value?.get(pos) ?: return
        val id = addr.id
        if (id != null) {
            val r = receiver.recents.find { it.id == id } ?: return
            receiver.favouriteCreateResult.value = Event(r)
        }
    }
}
