/*
 * Non-suspending callback that forwards each call to receiver's goToOfferScreenFromPickup.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class GoToOfferScreenFromPickup(private val receiver: AddressFormView) : () -> Unit by receiver::goToOfferScreenFromPickup
