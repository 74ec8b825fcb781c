/*
 * Suspends on the event form view's onPaymentAuthorizationDismissed and returns its result.
 */
package app.booking.callbacks

import app.navigation.EventFormView

class OnPaymentAuthorizationDismissedReference(private val view: EventFormView) {
    suspend operator fun invoke() = view.onPaymentAuthorizationDismissed()
}
