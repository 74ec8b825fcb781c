/*
 * An empty class declaration whose instances hold no fields and expose no behaviour.
 */
package app.navigation.routes

class RouteMarkerE
