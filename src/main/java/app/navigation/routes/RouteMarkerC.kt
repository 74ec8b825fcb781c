/*
 * An empty class with no members or parameters, so its instances carry no data.
 */
package app.navigation.routes

class RouteMarkerC
