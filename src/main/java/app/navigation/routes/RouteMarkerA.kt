/*
 * Declares an empty class with no members, constructor parameters or state.
 */
package app.navigation.routes

class RouteMarkerA
