/*
 * Defines the payment method selection list view model. It forwards all list dependencies to
 * PaymentMethodListViewModel and overrides two hooks only to record analytics: an opened event
 * when the list is prepared and a closed event on back navigation.
 */
package f.a.b.f.paymentmethods.selection

import android.app.Application
import com.app.common.trackEvent
import app.payments.methods.PaymentMethodListViewModel
import com.app.core.analytics.events.PaymentMethodsClosedEvent
import com.app.core.analytics.events.PaymentMethodsOpenedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import core.domain.usecase.flag.BooleanUseCase
import app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase
import app.booking.payment.PaymentMethodSelector

/**
 * Unlike the base class parameters, the analytics use case is kept as a private property so both
 * overrides can send events.
 */
class PaymentMethodsTrackingViewModel(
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
     * Only sends PaymentMethodsOpenedEvent and does not call super, so any list preparation in the
     * base body is skipped.
     */
    override fun prepareList() {
        trackEvent(trackAnalyticsEventUseCase, PaymentMethodsOpenedEvent)
    }

    /**
     * Only sends PaymentMethodsClosedEvent. Without a super call, the base back navigation body
     * does not run.
     */
    override fun navigateBack() {
        trackEvent(trackAnalyticsEventUseCase, PaymentMethodsClosedEvent)
    }
}
