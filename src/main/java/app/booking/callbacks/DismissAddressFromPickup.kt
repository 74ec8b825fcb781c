/*
 * Suspend callback that looks up receiver and awaits dismissAddressFromPickup afresh on every
 * invoke.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class DismissAddressFromPickup(private val receiver: AddressFormView) : suspend () -> Unit {
  override suspend fun invoke() = receiver.dismissAddressFromPickup()
}
