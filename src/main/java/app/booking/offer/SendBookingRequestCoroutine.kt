/*
 * Wraps submitBooking so that a booking can run as a SuspendFunction. The offer is fixed at
 * construction, so it is submitted even if the view model's current offer has changed since then.
 */
package app.booking.offer

import app.booking.core.model.Offer2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SendBookingRequestCoroutine(
    private val viewModel: OfferViewModelImpl,
    private val offer: Offer2
) :
    SuspendFunction {
    override suspend fun execute(
        scope: CoroutineScope,
        completion: Continuation<in Unit>?
    ): Any? {
        return invokeSuspend(scope, completion)
    }

    override suspend fun invokeSuspend(
        scope: CoroutineScope,
        completion: Continuation<in Unit>?
    ): Any? {
        viewModel.submitBooking(
            offer
        )
        return Unit
    }
}
