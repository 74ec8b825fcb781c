/*
 * Defines the payment methods list view model for the cash-only screen. It passes its dependencies
 * to PaymentMethodListViewModel by name, makes list preparation a no-op, and replaces back
 * navigation with a single closed event.
 */
package f.a.b.f.paymentmethods.cashonly

import android.app.Application
import com.app.common.trackEvent
import app.payments.methods.PaymentMethodListViewModel
import com.app.core.analytics.events.PaymentMethodsCashOnlyClosedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import core.domain.usecase.flag.BooleanUseCase
import app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase
import app.booking.payment.PaymentMethodSelector

/**
 * trackAnalyticsEventUseCase is the only dependency kept locally. Everything else goes to the base
 * class.
 */
class PaymentMethodsViewModel(
    application: Application,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    fetchPaymentMethodsWithSelectionUseCase: FetchPaymentMethodsWithSelectionUseCase,
    setCurrentSelectedPaymentMethodUseCase: PaymentMethodSelector,
    onPaymentMethodSelected: () -> Unit,
    onDismiss: () -> Unit,
    goToAddCreditCard: () -> Unit,
    isCashOnlyUseCase: BooleanUseCase<Boolean>,
) : PaymentMethodListViewModel(
    application = application,
    fetchPaymentMethodsWithSelectionUseCase = fetchPaymentMethodsWithSelectionUseCase,
    setCurrentSelectedPaymentMethodUseCase = setCurrentSelectedPaymentMethodUseCase,
    onPaymentMethodSelected = onPaymentMethodSelected,
    onDismiss = onDismiss,
    goToAddCreditCard = goToAddCreditCard,
    isCashOnlyUseCase = isCashOnlyUseCase
) {

    /**
     * An empty body, so preparing the list here does nothing, not even tracking an opened event.
     */
    override fun prepareList() {}

    /**
     * Sends PaymentMethodsCashOnlyClosedEvent and does not call super, so the base navigateBack
     * body is skipped.
     */
    override fun navigateBack() {
        trackEvent(trackAnalyticsEventUseCase, PaymentMethodsCashOnlyClosedEvent)
    }
}
