/*
 * Exposes AddressFormView.goToDelivery as a no-argument suspend function, so callers need a
 * coroutine.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView

class GoToDeliveryRef(
    private val receiver: AddressFormView
) : suspend () -> Unit {
  override suspend operator fun invoke(): Unit = receiver.goToDelivery()
}
