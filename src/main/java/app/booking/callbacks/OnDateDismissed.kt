/*
 * Non-suspending callback that forwards each call to receiver's onDateDismissed method.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

internal class OnDateDismissed(private val receiver: AddressFormView) : () -> Unit by receiver::onDateDismissed
