/*
 * Exposes EventFormView.onDeliveryConfirmed as a no-argument suspend function, so callers need a
 * coroutine.
 */
package app.booking.navigation.offer

import app.navigation.EventFormView

class OnDeliveryConfirmedRef(
    private val receiver: EventFormView
) : suspend () -> Unit {
  override suspend operator fun invoke(): Unit = receiver.onDeliveryConfirmed()
}
