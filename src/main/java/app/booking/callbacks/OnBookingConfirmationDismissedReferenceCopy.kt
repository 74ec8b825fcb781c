/*
 * Wraps onBookingConfirmationDismissed of the address form view as a suspending invoke that
 * returns its result.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class OnBookingConfirmationDismissedReferenceCopy(private val view: AddressFormView) {
    suspend operator fun invoke() = view.onBookingConfirmationDismissed()
}
