package app.navigation.callbacks

import app.booking.core.model.DomainBooking
import app.history.navigation.HistoryCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Suspend call into HistoryCoordinator: arity 2 is the DomainBooking plus the Continuation named
 * in the signature.
 */
class GoToElnoViaRef(target: HistoryCoordinator) :
    FunctionReference(
        2, target, HistoryCoordinator::class.java, "goToElnoVia",
        "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (DomainBooking) -> Unit {
    override suspend fun invoke(booking: DomainBooking) =
        (receiver as HistoryCoordinator).goToElnoVia(booking)
}
