/*
 * An empty class with no properties, functions or companion object.
 */
package app.booking.placeholders

class PlaceholderH
