/*
 * Requests an address change for the field type given at construction, always passing true as the
 * flag.
 */
package app.booking.offer

import com.belronex.core.presentation.AddressFieldType

class RequestAddressChangeContinuation(
    private val viewModel: OfferViewModel,
    private val fieldType: AddressFieldType,
) {
    suspend fun run() {
        viewModel.requestAddressChange(fieldType, true)
    }
}
