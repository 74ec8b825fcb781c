/*
 * Resolves a picked suggestion to a full address and writes it into the draft booking before the
 * selection is confirmed.
 */
package app.booking.presentation.address

import app.common.Event
import app.common.result.DataState
import app.util.GenericDialogErrorEvent
import com.belronex.core.presentation.AddressFieldType

/**
 * Fetch full details of an address that is part of the address suggestions list
 */
suspend fun AddressViewModel.fetchSuggestionDetails(
    addressId: String
) {
    fetchSuggestionDetailsUseCase.lookupAddress(
        addressId
    ).also { result ->
        if (result is DataState.Success) {
            // Any field type other than PICKUP is stored as the destination.
            if (addressFieldType == AddressFieldType.PICKUP) {
                draftBooking.pickup = result.data
            } else {
                draftBooking.destination = result.data
            }
            confirmAddressSelection()
        } else if (result is DataState.Error) {
            // On failure only an error dialog event is posted, so the draft stays untouched and
            // nothing is confirmed.
            _errorEvents.value = Event(GenericDialogErrorEvent())
        }
    }
}
