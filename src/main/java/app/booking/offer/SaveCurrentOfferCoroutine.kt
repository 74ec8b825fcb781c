/*
 * Saves the view model's current offer through its use case and reacts to the returned state. A
 * Loading state stores the current offer's id as currentOfferId, or null when there is no offer.
 * An Error posts a generic dialog error event, and other states are ignored.
 */
package app.booking.offer

import app.common.Event
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SaveCurrentOfferCoroutine(private val viewModel: OfferViewModelImpl) :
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
        val dataState = viewModel.saveCurrentOfferUseCase.save(viewModel.currentOffer)
        if (dataState is ViewState.Loading) {
            val offer = viewModel.currentOffer
            viewModel.currentOfferId = offer?.id
        } else if (dataState is ViewState.Error) {
            viewModel.errorEvents.value = Event(GenericDialogErrorEvent())
        }
        return Unit
    }
}
