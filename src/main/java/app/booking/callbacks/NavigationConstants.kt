/*
 * Declares an internal class with no body, members or constructor parameters.
 */
package app.booking.callbacks

internal class NavigationConstants
