/*
 * Suspend function value that awaits the event view's onPaymentAuthorizationDismissed.
 */
package app.booking.callbacks

import app.navigation.EventFormView

internal class OnPaymentAuthorizationDismissedRef(
    private val view: EventFormView
) : suspend () -> Unit {
    override suspend fun invoke() {
        view.onPaymentAuthorizationDismissed()
    }
}
