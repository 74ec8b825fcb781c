/*
 * Suspend callback that forwards each call to receiver's onBackFromPickup and awaits it.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class OnBackFromPickup(private val receiver: AddressFormView) : suspend () -> Unit by receiver::onBackFromPickup
