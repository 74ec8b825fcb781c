/*
 * A search's suggestions, together with the source the API names; either may be null.
 */
package com.belronex.core.data.model.address

data class SuggestionsResponse(
    val source: String?,
    val suggestions: List<Suggestion>?
)
