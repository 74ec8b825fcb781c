/*
 * Suspending callback that forwards a booking to HistoryCoordinator.goToElnoVia; callers must
 * invoke it from a coroutine.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import app.booking.core.model.DomainBooking

class ElnoViaAction(
    private val coordinator: HistoryCoordinator
) {
    suspend operator fun invoke(booking: DomainBooking) {
        coordinator.goToElnoVia(booking)
    }
}
