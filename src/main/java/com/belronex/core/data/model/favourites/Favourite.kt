/*
 * Holds one saved place; every field defaults to null, so partial records construct.
 */
package com.belronex.core.data.model.favourites

data class Favourite(
    val id: String? = null,
    val name: String? = null,
    val type: FavouriteType? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
