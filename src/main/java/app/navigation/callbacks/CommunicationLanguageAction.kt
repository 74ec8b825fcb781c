/*
 * Invoking this callback asks ProfileNavigator to open the user communication language
 * destination.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class CommunicationLanguageAction(
    private val navigator: ProfileNavigator,
) : () -> Unit {

    override fun invoke() {
        navigator.goToUserCommunicationLanguage()
    }
}
