/*
 * Calls dismissPaymentSelector on the address form view and returns whatever that call returns.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class DismissPaymentSelectorReference(private val view: AddressFormView) {
    operator fun invoke() = view.dismissPaymentSelector()
}
