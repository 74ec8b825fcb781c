/*
 * The body sent to rate a ride: a rating and a comment.
 */
package com.belronex.core.data.model.ratings

data class CreateRatingRequestBody(
    val rating: Int? = null,
    val comment: String? = null
)
