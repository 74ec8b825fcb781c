/*
 * Observer that calls the shared view model's navigate for each route event that
 * getContentIfNotHandled returns as non-null; the RouteResult itself is not passed on.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import pickup.RouteResult
import app.common.Event
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class SearchResultObserver(private val fragment: PickupAddressFragment) : Observer<Event<RouteResult?>> {

    override fun onChanged(o: Event<RouteResult?>) {
        if (o.getContentIfNotHandled() != null) {
            fragment.sharedViewModel.navigate()
        }
    }
}
