/*
 * Invoking it calls goToAddCreditCard on the address form view and returns its result.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class GoToAddCreditCardReference(private val view: AddressFormView) {
    operator fun invoke() = view.goToAddCreditCard()
}
