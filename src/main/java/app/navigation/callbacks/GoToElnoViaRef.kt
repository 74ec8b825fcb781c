/*
 * Suspending callback that forwards each DomainBooking to the held HistoryCoordinator's
 * goToElnoVia, so callers must invoke it from a coroutine.
 */
package app.navigation.callbacks

import app.booking.core.model.DomainBooking
import app.history.navigation.HistoryCoordinator

class GoToElnoViaRef(private val target: HistoryCoordinator) : suspend (DomainBooking) -> Unit {
    override suspend fun invoke(booking: DomainBooking) =
        target.goToElnoVia(booking)
}
