/*
 * Plain function forwarding invoke to the view's onPaymentAuthorizationError.
 */
package app.booking.callbacks

import app.navigation.EventFormView

internal class OnPaymentAuthorizationErrorRef(
    internal val view: EventFormView
) : Function0<Unit> {
    override fun invoke() {
        view.onPaymentAuthorizationError()
    }
}
