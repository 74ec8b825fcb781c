/*
 * Unlike GoToElnoViaRef, this callback does not suspend; it passes the booking straight to
 * goToHistoryConfirmation.
 */
package app.navigation.callbacks

import app.booking.core.model.DomainBooking
import app.history.navigation.HistoryCoordinator

class GoToHistoryConfirmationRef(private val target: HistoryCoordinator) : Function1<DomainBooking, Unit> {
    override fun invoke(booking: DomainBooking) =
        target.goToHistoryConfirmation(booking)
}
