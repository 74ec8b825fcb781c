/*
 * Exposes AddressFormView.goToCustomFields as a plain, non-suspending, no-argument function value.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView

class GoToCustomFieldsRef(
    private val receiver: AddressFormView
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.goToCustomFields()
}
