/*
 * Non-suspending callback that forwards each call to receiver's goToOfferScreenFromAddress.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class GoToOfferScreenFromAddress(private val receiver: AddressFormView) : () -> Unit by receiver::goToOfferScreenFromAddress
