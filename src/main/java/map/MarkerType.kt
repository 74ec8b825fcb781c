/*
 * Enumerates the two marker styles, REGULAR and MINI.
 */
package map

enum class MarkerType {
    REGULAR,
    MINI
}
