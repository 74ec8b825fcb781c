/*
 * Adapts AddressFormView.dismissAddressAndOffer into a suspend callback, bound to receiver at
 * construction.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class DismissAddressAndOffer(private val receiver: AddressFormView) : suspend () -> Unit by receiver::dismissAddressAndOffer
