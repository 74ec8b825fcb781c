/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package app.navigation.callbacks

class NavigationPlaceholder
