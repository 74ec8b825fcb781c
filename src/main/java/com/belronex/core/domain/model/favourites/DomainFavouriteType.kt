package com.belronex.core.domain.model.favourites

/**
 * What a favourite address is to the user.
 */
enum class DomainFavouriteType {
    HOME,
    WORK,
    CUSTOM,
    OTHER
}
