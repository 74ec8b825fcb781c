/*
 * Reacts to the address view model's view events by moving focus to the active search field, or by
 * resetting both fields when the value is null.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import app.booking.presentation.address.SingletonHolder
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class FocusStateObserver(private val fragment: PickupAddressFragment) : Observer<SingletonHolder?> {

    override fun onChanged(o: SingletonHolder?) {
        if (o != null) {
            if (fragment.viewModel.addressViewModel.isPickup()) {
                // The focus change is posted to the view's message queue rather than run inline,
                // so it runs later on the UI thread.
                fragment.binding.toSearchItem.post(FocusPickupRunnable(fragment))
            }
            if (fragment.viewModel.addressViewModel.isDestination()) {
                fragment.binding.fromSearchItem.post(FocusDestinationRunnable(fragment))
            }
        } else {
            fragment.binding.run {
                toSearchItem.reset(fragment.textWatcher)
                fromSearchItem.reset(fragment.textWatcher)
            }
        }
    }
}
