/*
 * Declares a class with no body, properties or constructor arguments.
 */
package app.navigation.routes

class RouteMarkerD
