/*
 * Calls goToAddCreditCard on the event form view rather than the address form view.
 */
package app.booking.callbacks

import app.navigation.EventFormView

class GoToAddCreditCardReferenceCopy(private val view: EventFormView) {
    operator fun invoke() = view.goToAddCreditCard()
}
