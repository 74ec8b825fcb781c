/*
 * Each no-argument invocation calls goBackToUserProfile on the held ProfileNavigator.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class GoBackToUserProfileRef(private val target: ProfileNavigator) : Function0<Unit> {
    override fun invoke() = target.goBackToUserProfile()
}
