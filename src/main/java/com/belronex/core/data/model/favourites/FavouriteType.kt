/*
 * The data layer's kinds of favourite; the domain's kind adds OTHER.
 */
package com.belronex.core.data.model.favourites

enum class FavouriteType {
    HOME, WORK, CUSTOM
}
