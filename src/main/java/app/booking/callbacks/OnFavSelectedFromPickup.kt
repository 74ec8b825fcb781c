/*
 * Suspend callback that forwards each call to receiver's onFavSelectedFromPickup and awaits it.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class OnFavSelectedFromPickup(private val receiver: AddressFormView) : suspend () -> Unit by receiver::onFavSelectedFromPickup
