package app.navigation.callbacks

import app.booking.core.model.DomainBooking
import app.history.navigation.HistoryCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Plain call, not suspend: arity 1 is the DomainBooking alone, unlike the suspend references here.
 */
class GoToHistoryConfirmationRef(target: HistoryCoordinator) :
    FunctionReference(
        1, target, HistoryCoordinator::class.java, "goToHistoryConfirmation",
        "goToHistoryConfirmation(Lcom/belronex/core/domain/model/booking/DomainBooking;)V", 0
    ),
    Function1<DomainBooking, Unit> {
    override fun invoke(booking: DomainBooking) =
        (receiver as HistoryCoordinator).goToHistoryConfirmation(booking)
}
