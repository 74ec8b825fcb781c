/*
 * When a place-selected event is consumed, this starts pickup selection in the background, selects
 * the PICKUP address field, switches to address mode and announces the new mode. The holder's
 * content is only checked for null and is never read.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.booking.ui.DefaultInstanceHolder
import app.common.Event
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlaceSelectedObserver(private val fragment: PickupAddressFragment) : Observer<Event<DefaultInstanceHolder>> {

    override fun onChanged(o: Event<DefaultInstanceHolder>) {
        if (o.getContentIfNotHandled() != null) {
            fragment.viewModel.run {
                // onPickupSelected runs on Dispatchers.Default and may finish after the mode
                // change has been posted.
                viewModelScope.launch(Dispatchers.Default) {
                    pickupViewModel.onPickupSelected()
                }
                addressViewModel.onAddressFieldSelected(AddressFieldType.PICKUP)
                showAddressMode()
                navigationEventLiveData.value = Event(ScreenVisibilityStateUpdatedEvent(contentMode))
            }
        }
    }
}
