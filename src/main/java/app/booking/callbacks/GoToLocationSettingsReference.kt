/*
 * A suspending invoke forwards to the address form view's goToLocationSettings and returns its
 * result.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class GoToLocationSettingsReference(private val view: AddressFormView) {
    suspend operator fun invoke() = view.goToLocationSettings()
}
