/*
 * Suspends on the address form view's onBackFromPaymentAuthorizationPressed, so callers need a
 * coroutine context.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class OnBackFromPaymentAuthorizationPressedReferenceCopy(private val view: AddressFormView) {
    suspend operator fun invoke() = view.onBackFromPaymentAuthorizationPressed()
}
