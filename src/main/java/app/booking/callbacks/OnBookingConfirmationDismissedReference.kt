/*
 * Suspends on the address form view's onBookingConfirmationDismissed and returns its result.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class OnBookingConfirmationDismissedReference(private val view: AddressFormView) {
    suspend operator fun invoke() = view.onBookingConfirmationDismissed()
}
