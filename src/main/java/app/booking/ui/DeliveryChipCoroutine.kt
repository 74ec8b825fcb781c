/*
 * Tracks the delivery-chip selection, then navigates to delivery, so tracking always comes first.
 */
package app.booking.ui

import app.analytics.booking.DeliveryChipSelectedEvent

class DeliveryChipCoroutine(val viewModel: BookingViewModel) {
    suspend fun run() {
        viewModel.trackAnalyticsEventUseCase.trackEvent(DeliveryChipSelectedEvent)
        viewModel.goToDeliveryAction()
    }
}
