/*
 * Extends AddressViewModel with a suspending step that goes straight to confirming the current
 * address selection.
 */
package app.booking.presentation.address

import app.domain.address.DomainAddressSuggestion

suspend fun AddressViewModel.updateAddress(
    address: DomainAddressSuggestion?,
    addressId: String
) {
    confirmAddressSelection()
}
