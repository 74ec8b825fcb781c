/*
 * Coordinates a pickup view model and an address view model behind one screen that shows either
 * pickup content or address search. contentMode holds the mode, contentModeLiveData mirrors it,
 * and navigationEventLiveData announces changes. Reset and refresh go to the child view model that
 * matches the mode.
 */
package app.booking.pickupaddress

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.presentation.address.AddressViewModel
import pickup.PickupViewModel
import app.common.Event
import app.analytics.track.TrackAnalyticsEventUseCase
import app.ui.state.PanelState
import app.dialog.TabViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupAddressViewModel(
    application: Application,
    val pickupViewModel: PickupViewModel,
    val addressViewModel: AddressViewModel,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : TabViewModel(application) {
    var contentMode = PickupAddressMode.PICKUP

    val contentModeLiveData = MutableLiveData<PickupAddressMode>()

    val navigationEventLiveData = MutableLiveData<Event<ScreenVisibilityStateUpdatedEvent?>>()

    /**
     * In ADDRESS mode, a reset returns to PICKUP first, so the posted event carries PICKUP.
     */
    public override fun onReset() {
        when (contentMode) {
            PickupAddressMode.PICKUP -> {
                pickupViewModel.onReset()
            }
            PickupAddressMode.ADDRESS -> {
                showPickupMode()
                addressViewModel.onReset()
                addressViewModel.onAddressFieldSelected(null)
                navigationEventLiveData.value = Event(ScreenVisibilityStateUpdatedEvent(contentMode))
            }
        }
    }

    /**
     * Only EXPANDED gives ADDRESS; every other panel state gives PICKUP. Address state is reset
     * only when leaving ADDRESS. The field selection is cleared and an event posted only when the
     * mode really changes. For example, ADDRESS plus COLLAPSED resets and posts PICKUP, while
     * PICKUP plus EXPANDED posts ADDRESS without a reset.
     */
    fun onContentLayoutModeChanged(contentLayoutMode: PanelState) {
        val mode = contentMode

        when (contentLayoutMode) {
            PanelState.COLLAPSED ->
                showPickupMode()
            PanelState.EXPANDED ->
                showAddressMode()
            else ->
                showPickupMode()
        }
        if (mode != contentMode) {
            if (mode == PickupAddressMode.ADDRESS) {
                addressViewModel.onReset()
            }
            addressViewModel.onAddressFieldSelected(null)
            navigationEventLiveData.value = Event(ScreenVisibilityStateUpdatedEvent(contentMode))
        }
    }

    fun showAddressMode() {
        contentMode = PickupAddressMode.ADDRESS
        contentModeLiveData.value = contentMode
    }

    /**
     * Clears the field type and suggestions and selects tab 0 every time, even when the mode is
     * already PICKUP.
     */
    fun showPickupMode() {
        contentMode = PickupAddressMode.PICKUP
        addressViewModel.run {
            addressFieldType = null
            clearSuggestionItems()
            selectTab(0)
        }
        contentModeLiveData.value = contentMode
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        pickupViewModel.onNavigate(requiresNavigation)
        // Replaces any previous onSelectionComplete. It is launched on Dispatchers.Main because
        // showPickupMode sets LiveData values, and that must happen on the main thread.
        addressViewModel.onSelectionComplete = {
            viewModelScope.launch(Dispatchers.Main) {
                showPickupMode()
            }
        }
    }

    public override fun onRefresh() {
        when (contentMode) {
            PickupAddressMode.PICKUP -> {
                pickupViewModel.onRefresh()
            }
            PickupAddressMode.ADDRESS -> {
                addressViewModel.onRefresh()
            }
        }
    }

    enum class PickupAddressMode {
        PICKUP,
        ADDRESS
    }
}
