package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator
import kotlin.jvm.internal.FunctionReference

/**
 * No-argument callback; each invoke calls goBackToUserProfile on the ProfileNavigator given at
 * construction.
 */
class GoBackToUserProfileRef(target: ProfileNavigator) :
    FunctionReference(
        0, target, ProfileNavigator::class.java, "goBackToUserProfile",
        "goBackToUserProfile()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ProfileNavigator).goBackToUserProfile()
}
