/*
 * Refreshes the current booking from the given booking, then calls goToElnoViaAction only after
 * that fetch returns.
 */
package app.booking.ui

import app.booking.core.model.DomainBooking

class MarkerRefreshCoroutine(val booking: DomainBooking, val viewModel: BookingViewModel) {
    suspend fun run() {
        viewModel.updateCurrentBookingUseCase.fetchCurrentBooking(booking)
        viewModel.goToElnoViaAction()
    }
}
