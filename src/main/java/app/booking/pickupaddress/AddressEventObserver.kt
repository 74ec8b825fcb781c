/*
 * Turns map and tooltip events into banner messages for the pickup screen. Each emission is
 * unwrapped with getContentIfNotHandled, mapped to a BannerMessage inside the nested view model
 * scopes, and posted to bannerEvents as a new Event, but only while contentMode is PICKUP.
 */
package app.booking.pickupaddress

import androidx.lifecycle.Observer
import app.booking.ui.EmptyTooltipEvent
import app.booking.ui.MapIdleEvent
import app.booking.ui.MapMoveEvent
import app.booking.ui.MapTapEvent
import app.booking.ui.MapZoomEvent
import app.booking.ui.TooltipEventBase
import app.common.Event
import app.util.BannerMessage
import app.util.CoverageErrorBannerEvent
import app.util.EmptyBannerMessage
import app.util.GpsErrorBannerEvent
import app.util.LocationPermissionErrorBannerEvent
import app.util.LocationServicesErrorBannerEvent
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class AddressEventObserver(private val fragment: PickupAddressFragment) : Observer<Event<TooltipEventBase?>> {

    override fun onChanged(o: Event<TooltipEventBase?>) {
        o.getContentIfNotHandled()?.let { event ->
            run {
                fragment.viewModel.run {
                    // Inside this block `this` is pickupViewModel, so bannerAction and
                    // goToAppSettings are its own.
                    pickupViewModel.run {
                        // Banners are only forwarded while the pickup content is shown
                        if (contentMode == PickupAddressViewModel.PickupAddressMode.PICKUP) {
                            // Each event subtype picks one banner. MapIdleEvent and MapZoomEvent
                            // build error banners from locationErrorText plus an action.
                            // MapTapEvent, EmptyTooltipEvent and MapMoveEvent give fixed banners,
                            // and any other subtype gives null. For example, a MapZoomEvent yields
                            // a LocationPermissionErrorBannerEvent whose action is
                            // goToAppSettings.
                            val bannerEvent: BannerMessage? = when (event) {
                                is MapIdleEvent -> LocationServicesErrorBannerEvent(
                                    locationErrorText,
                                    bannerAction
                                )
                                is MapZoomEvent -> LocationPermissionErrorBannerEvent(
                                    locationErrorText,
                                    goToAppSettings
                                )
                                is MapTapEvent -> GpsErrorBannerEvent
                                is EmptyTooltipEvent -> CoverageErrorBannerEvent(null)
                                is MapMoveEvent -> EmptyBannerMessage
                                else -> null
                            }
                            // A null banner posts nothing, so an unmapped event leaves the current
                            // banner value untouched.
                            if (bannerEvent != null) {
                                bannerEvents.value = Event(bannerEvent)
                            }
                        }
                    }
                }
            }
        }
    }
}
