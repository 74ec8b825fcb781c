/*
 * Turns Google Pay request data into the selected payment method for the view model's current
 * offer. execute just forwards to invokeSuspend, which asks the native payment use case for a
 * token. A Success selects a Google Pay method and passes the offer to onPaymentMethodSelected. An
 * Error posts a generic dialog error event, and any other state does nothing. The completion
 * argument is never used, and Unit is always returned.
 */
package app.booking.offer

import app.common.Event
import app.common.result.DataState
import app.util.GenericDialogErrorEvent
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class GooglePayPaymentCoroutine(
    private val viewModel: OfferViewModelImpl,
    private val requestData: String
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
        val tokenDataState = viewModel.createNativePaymentMethodUseCase.createPaymentMethod(
            requestData
        )
        if (tokenDataState is DataState.Success) {
            // With no current offer the token is dropped: nothing is selected and no error is
            // shown.
            val offer = viewModel.currentOffer ?: return Unit
            // The token's payment method id becomes a Google Pay method.
            val domainPaymentMethod = DomainPaymentMethod(tokenDataState.data.id, DomainPaymentMethodType.GOOGLE_PAY)
            viewModel.paymentMethodSelector
                .setCurrentSelectedPaymentMethod(domainPaymentMethod)

            viewModel.onPaymentMethodSelected(offer)
        } else if (tokenDataState is DataState.Error) {
            viewModel.errorEvents
                .value = Event(GenericDialogErrorEvent())
        }
        return Unit
    }
}
