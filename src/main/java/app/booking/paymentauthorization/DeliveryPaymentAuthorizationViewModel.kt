/*
 * Defines the delivery variant of the payment authorization view model. It passes all dependencies
 * to the shared base class and overrides only the completion hook to send an analytics event. The
 * event chosen depends on whether the pending authorization has a pickup date.
 */
package app.booking.paymentauthorization

import android.app.Application
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase as ClearCurrentBookingIdUseCase
import com.app.common.track
import com.app.core.analytics.events.BookingCompletedEvent
import com.app.core.analytics.events.PrebookingCompletedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import usecase.confirmpayment.ConfirmPaymentUseCase
import app.usecase.createbooking.ConfirmBookingUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import usecase.paymentredirect.PaymentRedirectPromptStore

/**
 * trackAnalyticsEventUseCase is kept as a private property here, and also passed to the base
 * class, so the override below can call it.
 */
class DeliveryPaymentAuthorizationViewModel(
    application: Application,
    confirmBookingUseCase: ConfirmBookingUseCase,
    confirmPaymentUseCase: ConfirmPaymentUseCase,
    clearCurrentBookingIdUseCase: ClearCurrentBookingIdUseCase,
    fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    onBookingConfirmed: (suspend () -> Unit)?,
    onDismiss: (suspend () -> Unit)?,
    onGenericError: (suspend () -> Unit)?,
    onPreAuthError: (() -> Unit)?,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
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
     * The base class calls this once a booking completes. It reads pendingAuthorization, which the
     * base class keeps.
     */
    override suspend fun trackOnBookingCompletion() {
        // When pendingAuthorization is null, no event is sent at all.
        pendingAuthorization?.also {
            // A booking with a pickup date is a prebooking
            if (it.pickupDate != null) {
                trackAnalyticsEventUseCase.track(PrebookingCompletedEvent)
            } else {
                trackAnalyticsEventUseCase.track(BookingCompletedEvent)
            }
        }
    }
}
