/*
 * Exposes EventFormView.goToPaymentAuthorization as a two-String function, passing both strings
 * through in order.
 */
package app.booking.navigation.offer

import app.navigation.EventFormView

class GoToPaymentAuthorizationRef(
    private val receiver: EventFormView
) : Function2<String, String, Unit> {
  override operator fun invoke(p1: String, p2: String): Unit = receiver.goToPaymentAuthorization(p1, p2)
}
