/*
 * Has the same shape as DomainAddressList but holds DomainAddressSuggestion entries, with an
 * optional source string.
 */
package app.domain.address

data class DomainAddressSuggestionList(
    val suggestions: List<DomainAddressSuggestion>,
    val source: String?
)
