/*
 * Records a pickup-marker click as an analytics event and has no other effect.
 */
package app.booking.ui

import app.analytics.booking.PickupMarkerClickedEvent

class PickupMarkerCoroutine(val viewModel: BookingViewModel) {
    suspend fun run() {
        viewModel.trackAnalyticsEventUseCase.track(PickupMarkerClickedEvent)
    }
}
