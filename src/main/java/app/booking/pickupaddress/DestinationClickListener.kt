/*
 * Handles a click by selecting the DESTINATION address field, tracking ClearFieldEvent, starting
 * destination selection in the background and switching the screen to address mode.
 */
package app.booking.pickupaddress

import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.analytics.booking.ClearFieldEvent
import app.core.trackEvent
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pickup.onDestinationSelected

internal class DestinationClickListener(private val fragment: PickupAddressFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.run {
            addressViewModel.onAddressFieldSelected(AddressFieldType.DESTINATION)
            pickupViewModel.trackEvent(pickupViewModel.trackAnalyticsEventUseCase, ClearFieldEvent)
            // onDestinationSelected runs on Dispatchers.Default and may finish after the rest of
            // this handler.
            pickupViewModel.viewModelScope.launch(Dispatchers.Default) {
                pickupViewModel.onDestinationSelected()
            }
            showAddressMode()
            // The event carries ADDRESS because showAddressMode has just set it.
            navigationEventLiveData.value = Event(ScreenVisibilityStateUpdatedEvent(contentMode))
        }
    }
}
