/*
 * Invoking this callback asks ProfileNavigator to dismiss the profile and returns nothing.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class DismissProfileAction(
    private val navigator: ProfileNavigator,
) : () -> Unit {

    override fun invoke() {
        navigator.dismissProfile()
    }
}
