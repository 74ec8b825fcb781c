/*
 * Suspends on the address form view's onBookingConfirmed and passes its result back.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class OnBookingConfirmedReference(private val view: AddressFormView) {
    suspend operator fun invoke() = view.onBookingConfirmed()
}
