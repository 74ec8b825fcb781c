package app.booking.pickupaddress

import app.modules.core.analytics.booking.PickupMarkerClicked

/**
 * Track pickup marker clicked event
 */
class PickupMarkerClickedCoroutine(private val viewModel: PickupAddressViewModel) {

  /**
   * Log event
   */
  suspend fun track() {
    // Suspends until the tracking use case returns; nothing else is done here.
    viewModel.trackAnalyticsEventUseCase.track(PickupMarkerClicked)
  }
}
