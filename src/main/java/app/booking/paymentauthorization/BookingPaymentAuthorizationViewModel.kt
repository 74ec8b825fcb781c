/*
 * Defines the booking variant of the payment authorization view model. It passes every dependency
 * and callback, unchanged and in the same order, to PaymentAuthorizationViewModel, which does all
 * the work. It overrides only the completion hook.
 */
package app.booking.paymentauthorization

import android.app.Application
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase as ClearCurrentBookingIdUseCase
import app.analytics.track.TrackAnalyticsEventUseCase
import usecase.confirmpayment.ConfirmPaymentUseCase
import app.usecase.createbooking.ConfirmBookingUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import usecase.paymentredirect.PaymentRedirectPromptStore

class BookingPaymentAuthorizationViewModel(
    application: Application,
    confirmBookingUseCase: ConfirmBookingUseCase,
    confirmPaymentUseCase: ConfirmPaymentUseCase,
    clearCurrentBookingIdUseCase: ClearCurrentBookingIdUseCase,
    fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    onBookingConfirmed: (suspend () -> Unit)?,
    onDismiss: (suspend () -> Unit)?,
    onGenericError: (suspend () -> Unit)?,
    onPreAuthError: (() -> Unit)?,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    hasSeenPaymentRedirectPromptUseCase: PaymentRedirectPromptStore,
) : PaymentAuthorizationViewModel(
    application,
    confirmBookingUseCase,
    confirmPaymentUseCase,
    clearCurrentBookingIdUseCase,
    fetchCurrentBookingUseCase,
    onBookingConfirmed,
    onDismiss,
    onGenericError,
    onPreAuthError,
    trackAnalyticsEventUseCase,
    hasSeenPaymentRedirectPromptUseCase
) {
    /**
     * Left empty, so a completed booking through this screen sends no analytics event. The
     * delivery variant, by contrast, sends a prebooking or booking event here.
     */
    override suspend fun trackOnBookingCompletion() {
    }
}
