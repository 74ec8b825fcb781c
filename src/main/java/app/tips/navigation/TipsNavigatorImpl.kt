/*
 * Handles tips form actions by resetting the set-tip destination in the activity's tips nav host,
 * using the activity from the context provider.
 */
package app.tips.navigation

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import com.crossstreetcars.passengerapp.R

class TipsNavigatorImpl(
    private val contextProvider: ActivityContextProvider
) : TipsNavigator {

    // Clears the set-tip destination off the back stack, then opens it again
    override suspend fun handleAction(destination: Destination?) {
        // Each step looks up the controller anew; with no activity both do nothing, and true also
        // pops the set-tip entry.
        contextProvider.activity?.let {
            Navigation.findNavController(it, R.id.activity_tips_nav_host)
        }?.popBackStack(R.id.nav_graph_tips_set_tip, true)

        contextProvider.activity?.let {
            Navigation.findNavController(it, R.id.activity_tips_nav_host)
        }?.navigate(R.id.nav_graph_tips_action_set_tip, null)
    }
}
