/*
 * Observer that copies each SearchResult it receives into the shared view model's argumentForRoute
 * LiveData, unwrapped and unfiltered.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import pickup.SearchResult
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class  SearchResultForwarder(private val fragment: PickupAddressFragment) :
    Observer<SearchResult> {
    override fun onChanged(result: SearchResult) {
        fragment.sharedViewModel.argumentForRoute.value = result
    }
}
