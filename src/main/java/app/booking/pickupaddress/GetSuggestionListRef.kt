/*
 * Returns the address view model's current suggestion items, or an empty list when the LiveData
 * has no value yet.
 */
package app.booking.pickupaddress

import app.booking.presentation.address.AddressViewModel
import app.address.suggestion.AddressListItem

internal class GetSuggestionListRef(private val receiver: AddressViewModel) : Function0<List<AddressListItem>> {
    override fun invoke(): List<AddressListItem> {
        return receiver.suggestionItemsLiveData.value ?: emptyList()
    }
}
