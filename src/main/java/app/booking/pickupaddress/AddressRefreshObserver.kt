/*
 * Asks the address view model to load the booking on every emission; the event is neither read nor
 * consumed with getContentIfNotHandled.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import app.common.Event
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class AddressRefreshObserver(private val fragment: PickupAddressFragment) : Observer<Event<*>> {
    override fun onChanged(o: Event<*>) {
        fragment.viewModel.addressViewModel.onReadyToLoadBooking()
    }
}
