/*
 * Suspend callback whose body is receiver's dismissAddressFromOffer, bound when the object is
 * built.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class DismissAddressFromOffer(private val receiver: AddressFormView) : suspend () -> Unit by receiver::dismissAddressFromOffer
