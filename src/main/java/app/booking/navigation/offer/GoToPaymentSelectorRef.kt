/*
 * Exposes EventFormView.goToPaymentSelector as a plain, non-suspending, no-argument function
 * value.
 */
package app.booking.navigation.offer

import app.navigation.EventFormView

class GoToPaymentSelectorRef(
    private val receiver: EventFormView
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.goToPaymentSelector()
}
