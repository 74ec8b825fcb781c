/*
 * Exposes AddressFormView.onBookingConfirmed as a no-argument suspend function, so callers need a
 * coroutine.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView

class OnBookingConfirmedRef(
    private val receiver: AddressFormView
) : suspend () -> Unit {
  override suspend operator fun invoke(): Unit = receiver.onBookingConfirmed()
}
