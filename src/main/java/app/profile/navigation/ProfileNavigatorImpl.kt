/*
 * Drives profile navigation through the NavController of the current activity's profile nav host,
 * looked up again on every call. When the provider holds no activity, each call does nothing.
 * handleAction rebuilds the stack so exactly one fresh user-profile screen is on top.
 */
package app.profile.navigation

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import com.crossstreetcars.passengerapp.R

class ProfileNavigatorImpl(private val contextProvider: ActivityContextProvider) : ProfileNavigator {
    override fun dismissProfile() {
        contextProvider.activity?.finish()
    }

    override fun goToEditNames() {
        navController?.navigate(R.id.nav_graph_profile_action_edit_names, null)
    }

    override fun goToUserCommunicationLanguage() {
        navController?.navigate(R.id.nav_graph_profile_action_user_communication_language, null)
    }

    override fun goToUserEmailEntry() {
        navController?.navigate(R.id.nav_graph_profile_action_user_email, null)
    }

    override fun goBackToUserProfile() {
        navController?.popBackStack(R.id.nav_graph_profile_user_profile, false)
    }

    override suspend fun handleAction(destination: Destination?) {
        // Popping inclusively removes the existing profile entry, so the navigate below leaves one
        // new copy instead of stacking a second.
        navController?.popBackStack(R.id.nav_graph_profile_user_profile, true)
        navController?.navigate(R.id.nav_graph_profile_action_user_profile, null)
    }

    /**
     * Resolved on each access, so it follows whichever activity the provider currently holds; null
     * when there is none.
     */
    val navController: NavController?
        get() = contextProvider.activity?.run {
            Navigation.findNavController(this, R.id.activity_profile_nav_host)
        }
}
