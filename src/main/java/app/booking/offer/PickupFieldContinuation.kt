/*
 * Requests a pickup address change, passing false where RequestAddressChangeContinuation passes
 * true.
 */
package app.booking.offer

import com.belronex.core.presentation.AddressFieldType

class PickupFieldContinuation(private val viewModel: OfferViewModel) {
    suspend fun run() {
        viewModel.requestAddressChange(AddressFieldType.PICKUP, false)
    }
}
