/*
 * Contract for turning a search query and location string into a SearchState for address
 * suggestions.
 */
package app.usecase.fetchaddresssuggestions

import searchState.SearchState

interface FetchAddressSuggestionsUseCase {
    suspend fun fetchAddressSuggestions(
        query: String,
        location: String,
    ): SearchState
}
