/*
 * Common type for list cells; the adapter accepts only its two implementations.
 */
package app.settings.favourites

interface FavouriteListCell {
    val id: String?
}
