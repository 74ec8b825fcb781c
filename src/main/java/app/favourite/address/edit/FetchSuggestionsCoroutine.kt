package app.favourite.address.edit

import kotlinx.coroutines.delay

// Debounces the typed query before fetching suggestions
internal suspend fun FavouriteAddressViewModel.fetchSuggestionsCoroutine(query: String) {
    // Cancelling the caller during this wait skips the fetch.
    delay(350)
    fetchAddressSuggestions(query)
}
