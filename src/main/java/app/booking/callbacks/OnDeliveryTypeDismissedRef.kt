/*
 * Non-suspending function value forwarding each invoke to the event view's
 * onDeliveryTypeDismissed.
 */
package app.booking.callbacks

import app.navigation.EventFormView

/**
 * Reference for OnDeliveryTypeDismissed callback.
 */
internal class OnDeliveryTypeDismissedRef(
    private val view: EventFormView
) : Function0<Unit> {
    override fun invoke() {
        view.onDeliveryTypeDismissed()
    }
}
