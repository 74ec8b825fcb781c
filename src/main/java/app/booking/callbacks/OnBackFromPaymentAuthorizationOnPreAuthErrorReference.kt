/*
 * Calls the address form view's onBackFromPaymentAuthorizationOnPreAuthError without suspending
 * and returns its result.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class OnBackFromPaymentAuthorizationOnPreAuthErrorReference(private val view: AddressFormView) {
    operator fun invoke() = view.onBackFromPaymentAuthorizationOnPreAuthError()
}
