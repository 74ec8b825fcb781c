/*
 * Sealed row type for the favourites address list; each row exposes a nullable id.
 */
package app.favourites

sealed interface AddressListItem {
    val id: String?
}
