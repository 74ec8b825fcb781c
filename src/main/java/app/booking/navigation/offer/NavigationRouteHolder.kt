/*
 * Declares an empty class with no constructor parameters or members.
 */
package app.booking.navigation.offer

class NavigationRouteHolder
