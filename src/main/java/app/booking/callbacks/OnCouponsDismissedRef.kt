/*
 * Non-suspending function value that forwards each invoke to the view's onCouponsDismissed.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

/**
 * Reference for OnCouponsDismissed callback.
 */
internal class OnCouponsDismissedRef(
    internal val view: AddressFormView
) : Function0<Unit> {
    override fun invoke() {
        view.onCouponsDismissed()
    }
}
