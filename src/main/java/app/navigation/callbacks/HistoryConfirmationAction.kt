package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import app.booking.core.model.DomainBooking

class HistoryConfirmationAction(
    private val coordinator: HistoryCoordinator
) : (DomainBooking) -> Unit {
    /**
     * Synchronous, unlike ElnoViaAction, which suspends while forwarding a booking.
     */
    override fun invoke(booking: DomainBooking) {
        coordinator.goToHistoryConfirmation(booking)
    }
}
