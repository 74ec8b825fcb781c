/*
 * Records a destination-marker click as an analytics event and has no other effect.
 */
package app.booking.ui

import app.analytics.booking.DestinationMarkerClickedEvent

class DestinationMarkerCoroutine(val viewModel: BookingViewModel) {
    suspend fun run() {
        viewModel.trackAnalyticsEventUseCase.track(DestinationMarkerClickedEvent)
    }
}
