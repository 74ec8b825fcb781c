/*
 * Suspends on the event form view's onDeliveryConfirmed and returns its result.
 */
package app.booking.callbacks

import app.navigation.EventFormView

class OnDeliveryConfirmedReference(private val view: EventFormView) {
    suspend operator fun invoke() = view.onDeliveryConfirmed()
}
