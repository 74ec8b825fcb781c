/*
 * Suspend callback passing its optional AddressFieldType, null included, straight to receiver's
 * goToAddressFromPickup.
 */
package app.booking.callbacks

import app.navigation.AddressFormView
import com.belronex.core.presentation.AddressFieldType

internal class GoToAddressFromPickup(private val receiver: AddressFormView) : suspend (AddressFieldType?) -> Unit by receiver::goToAddressFromPickup
