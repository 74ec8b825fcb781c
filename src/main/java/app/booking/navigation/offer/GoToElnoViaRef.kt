package app.booking.navigation.offer

import app.navigation.AddressFormView

/**
 * Exposes AddressFormView.goToElnoVia as a no-argument suspend function value.
 */
class GoToElnoViaRef(
    private val receiver: AddressFormView
) : suspend () -> Unit {
  override suspend operator fun invoke(): Unit = receiver.goToElnoVia()
}
