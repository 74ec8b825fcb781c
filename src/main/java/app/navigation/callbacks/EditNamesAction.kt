/*
 * Invoking this callback asks ProfileNavigator to open the edit-names destination.
 */
package app.navigation.callbacks

import app.profile.navigation.ProfileNavigator

class EditNamesAction(
    private val navigator: ProfileNavigator
) : () -> Unit {

    override fun invoke() {
        navigator.goToEditNames()
    }
}
