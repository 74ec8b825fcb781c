/*
 * Calls goToAppSettings on the address form view and returns whatever that call returns.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class GoToAppSettingsReference(private val view: AddressFormView) {
    operator fun invoke() = view.goToAppSettings()
}
