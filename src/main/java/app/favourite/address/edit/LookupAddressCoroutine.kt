/*
 * Resolves a suggestion id into a full address. On success it sets selectedAddress, posts the
 * description and notifies the subclass, and errors are ignored.
 */
package app.favourite.address.edit

import app.common.result.DataState

internal suspend fun FavouriteAddressViewModel.lookupAddress(query: String) {
    when (val result = fetchAddressSuggestionsDetailsUseCase.lookupAddress(query)) {
        is DataState.Success -> {
            selectedAddress = result.data
            addressTextLiveData.postValue(selectedAddress?.description)
            onAddressSelected()
        }
        is DataState.Error -> Unit
    }
}
