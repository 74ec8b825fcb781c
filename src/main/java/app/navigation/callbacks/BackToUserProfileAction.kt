/*
 * Invoking this no-argument callback sends ProfileNavigator back to the user profile.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class BackToUserProfileAction(
    private val navigator: ProfileNavigator
) : () -> Unit {

    override fun invoke() {
        navigator.goBackToUserProfile()
    }
}
