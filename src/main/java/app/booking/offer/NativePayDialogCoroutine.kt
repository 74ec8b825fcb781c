/*
 * Asks the booking checker whether the native pay sheet should appear. Only a Success whose
 * payload is true posts the OfferEmptyHolder event and then calls prepare. False, errors and other
 * states change nothing.
 */
package app.booking.offer

import app.common.Event
import app.common.result.DataState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class NativePayDialogCoroutine(private val viewModel: OfferViewModelImpl) :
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
        val dataState = viewModel.bookingChecker.check()
        // The payload must be a Boolean, or the cast throws.
        if (dataState is DataState.Success && dataState.data as Boolean) {
            viewModel.nativePayShownEvent.value = Event(OfferEmptyHolder)
            viewModel.bookingChecker.prepare()
        }
        return Unit
    }
}
