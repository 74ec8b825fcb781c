/*
 * For the address at a clicked position, finds the matching recent entry by id, starts creating a
 * favourite from it and reports the selection. Addresses without an id, or with no matching recent
 * entry, do nothing.
 */
package app.booking.offer.favourites

import androidx.lifecycle.viewModelScope
import app.common.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddRecentToFavHandler(private val receiver: UserAddressesComponentViewModel) :
    (Int) -> Unit {
    override fun invoke(pos: Int) {
        val addr = receiver.addressItems.value?.get(pos) ?: return
        val id = addr.id
        if (id != null) {
            val recent = receiver.recents.find { it.id == id } ?: return
            // Only one favourite creation runs at a time; the event is sent either way
            if (receiver.pendingCreateJob == null) {
                // The job is stored before its completion handler is registered. If the job has
                // already finished, invokeOnCompletion runs ClearLoadJobHandler at once, and it
                // still runs after the job is stored.
                val job = receiver.viewModelScope.launch(
                    Dispatchers.IO,
                ) { CreateFavouriteFromRecent(receiver, recent)() }
                receiver.pendingCreateJob = job
                job.invokeOnCompletion { ClearLoadJobHandler(receiver)(it) }
            }
            // This is sent even while a creation job is running, so a quick second tap emits the
            // event without launching another job.
            receiver.recentSelected.value = Event(recent)
        }
    }
}
