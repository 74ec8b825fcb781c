/*
 * Applies the mode changes announced by navigationEventLiveData to the fragment. PICKUP shows
 * pickup mode. ADDRESS installs focus listeners on both search fields that report analytics, and
 * starts observing the address view model's view events with FocusStateObserver. In either mode,
 * the shared view model is then told that the screen state changed.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import app.common.Event
import app.analytics.booking.DestinationFieldEvent
import app.analytics.booking.PickupFieldEvent
import app.core.trackEvent
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class PickupStateObserver(private val fragment: PickupAddressFragment) : Observer<Event<ScreenVisibilityStateUpdatedEvent?>> {

    /**
     * Created once per observer, so repeated observe calls with the same lifecycle owner pass the
     * same instance, and LiveData does not register it twice.
     */
    private val focusStateObserver by lazy { FocusStateObserver(fragment) }

    override fun onChanged(o: Event<ScreenVisibilityStateUpdatedEvent?>) {
        o.getContentIfNotHandled()?.let { event ->
            when (event.state) {
                PickupAddressViewModel.PickupAddressMode.PICKUP -> {
                    fragment.showPickupMode()
                }
                PickupAddressViewModel.PickupAddressMode.ADDRESS -> {
                    // These focus listeners are set each time ADDRESS mode is entered; the focus
                    // observer below is attached at most once per view.
                    fragment.binding.toSearchItem.setSearchFocusChangeListener(PickupAddressFragment.AddressFocusListener { view ->
                        val addressViewModel = fragment.viewModel.addressViewModel
                        // Focus on toSearchItem reports PickupFieldEvent and focus on
                        // fromSearchItem reports DestinationFieldEvent, through the callback given
                        // to onAddressFieldFocused.
                        fragment.onAddressFieldFocused(view) {
                            addressViewModel.trackEvent(addressViewModel.trackAnalyticsEventUseCase, PickupFieldEvent)
                        }
                    })
                    fragment.binding.fromSearchItem.setSearchFocusChangeListener(PickupAddressFragment.AddressFocusListener { view ->
                        val addressViewModel = fragment.viewModel.addressViewModel
                        fragment.onAddressFieldFocused(view) {
                            addressViewModel.trackEvent(addressViewModel.trackAnalyticsEventUseCase, DestinationFieldEvent)
                        }
                    })
                    fragment.viewModel.addressViewModel.viewEventLiveData.observe(fragment.viewLifecycleOwner, focusStateObserver)
                }
            }
            fragment.sharedViewModel.onScreenStateUpdated()
        }
    }
}
