/*
 * Invoking this no-argument callback calls dismiss on the favourites flow navigator and returns
 * nothing.
 */
package app.navigation.callbacks

import app.settings.favourites.navigation.FavouritesFlowNavigator

class DismissAction(
    private val navigator: FavouritesFlowNavigator,
) : () -> Unit {

    override fun invoke() {
        navigator.dismiss()
    }
}
