/*
 * Navigation contract for the profile flow, which also handles form actions.
 */
package app.profile.navigation

import app.navigation.FormActionHandler

interface ProfileNavigator : FormActionHandler {
    fun dismissProfile()
    fun goToEditNames()
    fun goToUserCommunicationLanguage()
    fun goToUserEmailEntry()
    fun goBackToUserProfile()
}
