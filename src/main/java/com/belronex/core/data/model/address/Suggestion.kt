/*
 * One suggestion, with id, description text and SuggestionInfo, all nullable.
 */
package com.belronex.core.data.model.address

data class Suggestion(

    val id: String?,
    val description: String?,
    val info: SuggestionInfo?
)
