/*
 * Exposes AddressFormView.goToNotes as a plain, non-suspending, no-argument function value.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView

class GoToNotesRef(
    private val receiver: AddressFormView
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.goToNotes()
}
