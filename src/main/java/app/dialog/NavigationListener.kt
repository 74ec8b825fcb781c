/*
 * Receives navigation requests and also exposes the four tab visibility flags.
 */
package app.dialog

interface NavigationListener : TabVisibilitySource {
    fun onNavigate(requiresNavigation: Boolean?)
}
