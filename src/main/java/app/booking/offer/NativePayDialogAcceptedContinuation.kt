/*
 * Handles acceptance of the native pay dialog: it tracks the start, asks the use case to select a
 * new DomainPaymentMethod, then branches on the returned state.
 */
package app.booking.offer

import app.analytics.booking.GooglePayEnabledFailed
import app.analytics.booking.NativePayCompleted
import app.analytics.booking.NativePayStarted
import app.common.result.ViewState
import com.belronex.core.data.model.payment.DomainPaymentMethod
import app.util.trackEvent

class NativePayDialogAcceptedContinuation(private val viewModel: OfferViewModel) {
    suspend fun run() {
        viewModel.trackEvent(viewModel.analytics, NativePayStarted)
        val result = viewModel.paymentMethodUseCase.setCurrentSelectedPaymentMethod(DomainPaymentMethod())
        // Only a Loading result stores a new method locally, rebuilds the view state and tracks
        // completion.
        if (result is ViewState.Loading) {
            viewModel.selectedPaymentMethod = DomainPaymentMethod()
            val state = viewModel.buildViewState()
            viewModel.viewState = state
            viewModel.viewStateLiveData.j(state)
            viewModel.trackEvent(viewModel.analytics, NativePayCompleted)
            return
        }
        // An Error result tracks a failure event, and any other state tracks nothing beyond the
        // start.
        if (result is ViewState.Error) {
            viewModel.trackEvent(viewModel.analytics, GooglePayEnabledFailed)
        }
    }
}
