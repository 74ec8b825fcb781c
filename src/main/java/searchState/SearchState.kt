/*
 * Models address search as idle, holding a suggestion list, or failed with an AppError.
 */
package searchState

import app.common.error.AppError
import app.domain.address.DomainAddressSuggestionList

sealed class SearchState {
    object Idle : SearchState()
    data class Suggestions(val result: DomainAddressSuggestionList) : SearchState()
    data class Error(val error: AppError) : SearchState()
}
