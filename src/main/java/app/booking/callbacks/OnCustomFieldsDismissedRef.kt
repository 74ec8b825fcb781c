/*
 * Plain no-argument function that calls the view's onCustomFieldsDismissed each time it is
 * invoked.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

/**
 * Reference for OnCustomFieldsDismissed callback.
 */
internal class OnCustomFieldsDismissedRef(
    private val view: AddressFormView
) : Function0<Unit> {
    override fun invoke() {
        view.onCustomFieldsDismissed()
    }
}
