/*
 * Wraps an AddressFormView as a two-argument suspend function value, forwarding the
 * AddressFieldType and the flag unchanged to goToAddressFromOffer.
 */
package app.booking.navigation.offer

import app.navigation.AddressFormView
import com.belronex.core.presentation.AddressFieldType

class GoToAddressFromOfferRef(
    private val receiver: AddressFormView
) : suspend (AddressFieldType, Boolean) -> Unit {
  override suspend operator fun invoke(
    p1: AddressFieldType,
    p2: Boolean,
  ): Unit = receiver.goToAddressFromOffer(p1, p2)
}
