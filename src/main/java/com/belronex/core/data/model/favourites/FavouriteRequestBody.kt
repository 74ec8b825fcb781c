/*
 * Carries the same fields as Favourite minus id, for sending a place.
 */
package com.belronex.core.data.model.favourites

data class FavouriteRequestBody(
    val name: String? = null,
    val type: FavouriteType? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
