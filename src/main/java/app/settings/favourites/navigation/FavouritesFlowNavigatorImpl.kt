/*
 * Implements favourites-flow navigation by passing create and edit destinations to a router,
 * finishing the current activity to dismiss, and, on a form action, reinflating the settings graph
 * so the settings nav host restarts at its root. The activity comes from the context provider and
 * may be absent, in which case dismissal and the reset do nothing.
 */
package app.settings.favourites.navigation

import androidx.navigation.findNavController
import com.crossstreetcars.passengerapp.R
import app.core.lifecycle.ActivityContextProvider
import app.domain.model.Destination
import app.flow.required.RequiredParamsFlowRouter

class FavouritesFlowNavigatorImpl(
    private val contextProvider: ActivityContextProvider,
    private val manageFavouritesFlowNavigator: RequiredParamsFlowRouter
) : FavouritesFlowNavigator {

    override fun goToCreateFavourite(params: Destination.CreateFavourite) {
        manageFavouritesFlowNavigator.navigate(params)
    }

    override fun goToEditFavourite(params: Destination.EditFavourite) {
        manageFavouritesFlowNavigator.navigate(params)
    }

    override fun dismiss() {
        contextProvider.activity?.finish()
    }

    /**
     * The action argument is not read, so every destination, including null, triggers the same
     * reset.
     */
    override suspend fun handleAction(action: Destination?) {
        val navController = contextProvider.activity?.findNavController(R.id.activity_settings_nav_host)
        if (navController != null) {
            // Reset the settings host to its root graph
            val rootGraph = navController.navInflater.inflate(R.xml.nav_graph_settings)
            contextProvider.activity?.findNavController(R.id.activity_settings_nav_host)?.setGraph(
                rootGraph,
                null
            )
        }
    }
}
