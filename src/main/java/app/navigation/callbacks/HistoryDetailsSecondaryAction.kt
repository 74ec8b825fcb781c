/*
 * Behaves like HistoryDetailsAction: invoking it with a booking calls goToHistoryDetails on the
 * injected HistoryCoordinator, synchronously.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import app.booking.core.model.DomainBooking

class HistoryDetailsSecondaryAction(
    private val coordinator: HistoryCoordinator
) : (DomainBooking) -> Unit {
    override fun invoke(booking: DomainBooking) {
        coordinator.goToHistoryDetails(booking)
    }
}
