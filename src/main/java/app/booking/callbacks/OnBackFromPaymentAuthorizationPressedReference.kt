/*
 * A suspending invoke forwards to the address form view's onBackFromPaymentAuthorizationPressed
 * and returns its result.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class OnBackFromPaymentAuthorizationPressedReference(private val view: AddressFormView) {
    suspend operator fun invoke() = view.onBackFromPaymentAuthorizationPressed()
}
