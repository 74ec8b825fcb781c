/*
 * Function object that takes a booking and synchronously asks HistoryCoordinator to show its
 * history details, returning nothing.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import app.booking.core.model.DomainBooking

class HistoryDetailsAction(
    private val coordinator: HistoryCoordinator
) : (DomainBooking) -> Unit {
    override fun invoke(booking: DomainBooking) {
        coordinator.goToHistoryDetails(booking)
    }
}
