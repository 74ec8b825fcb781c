/*
 * Exposes AddressFormView.goToDateSelection as a no-argument function, unlike
 * GoToDateSelectionRef's EventFormView.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView

class GoToOfferDateSelectionRef(
    private val receiver: AddressFormView
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.goToDateSelection()
}
