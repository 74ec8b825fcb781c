/*
 * Invoking this callback asks ProfileNavigator to open the user email entry destination.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class UserEmailEntryAction(
    private val navigator: ProfileNavigator,
) : () -> Unit {

    override fun invoke() {
        navigator.goToUserEmailEntry()
    }
}
