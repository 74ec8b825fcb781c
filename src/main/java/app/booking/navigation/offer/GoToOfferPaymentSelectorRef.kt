/*
 * Exposes AddressFormView.goToPaymentSelector as a plain, non-suspending, no-argument function
 * value.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView

class GoToOfferPaymentSelectorRef(
    private val receiver: AddressFormView
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.goToPaymentSelector()
}
