/*
 * Same behaviour as BackToUserProfileAction: invoking it calls goBackToUserProfile on the injected
 * ProfileNavigator.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class BackToUserProfileQuaternaryAction(
    private val navigator: ProfileNavigator,
) : () -> Unit {

    override fun invoke() {
        navigator.goBackToUserProfile()
    }
}
