/*
 * Groups saved places into optional home and work slots plus a nullable custom list.
 */
package com.belronex.core.data.model.favourites

data class FetchFavouritesResponse(
    val home: Favourite? = null,
    val work: Favourite? = null,
    val customs: List<Favourite>? = null
)
