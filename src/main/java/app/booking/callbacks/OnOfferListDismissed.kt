/*
 * Non-suspending callback that forwards each call to receiver's onOfferListDismissed method.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class OnOfferListDismissed(private val receiver: AddressFormView) : () -> Unit by receiver::onOfferListDismissed
