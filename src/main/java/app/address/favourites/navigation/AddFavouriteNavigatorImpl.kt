/*
 * Drives the add-favourite flow through the NavController of the activity's nav host fragment,
 * which is looked up again on every call through the activity provider. handleAction must run
 * first: it inflates the flow's graph and sets it. Only after that do navigateToFavouriteAddress
 * and navigateBack have a graph whose back stack they can act on. When the activity or nav host is
 * missing, the navigation calls do nothing, and dismiss finishes the activity only if there is
 * one.
 */
package app.address.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.NavGraphAddFavouriteActionConfirmFavourite
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.domain.model.Destination
import app.core.lifecycle.ActivityContextProvider
import java.io.Serializable

class AddFavouriteNavigatorImpl(private val contextProvider: ActivityContextProvider) :
    AddFavouriteNavigator {

    // Inflates the flow's graph and starts it, passing the favourite type as start argument when one is given
    override suspend fun handleAction(destination: Destination?) {
        // The controller is fetched again for setGraph, so both lookups must succeed for the graph
        // to be set.
        getNavController()?.navInflater?.run {
            val navGraph = inflate(R.xml.nav_graph_add_favourite)
            // Other destinations, or a CreateFavourite with a null type, start the graph with null
            // arguments.
            getNavController()?.setGraph(navGraph, when (destination) {
                is Destination.CreateFavourite -> {
                    destination.type?.let { favouriteType ->
                        Bundle().apply {
                            // The type is stored as a Parcelable when its class implements
                            // Parcelable, otherwise as a Serializable; if neither holds, an empty
                            // Bundle is still passed.
                            if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                                putParcelable(
                                    "EXTRA_FAVOURITE_TYPE",
                                    favouriteType as Parcelable
                                )
                            } else if (Serializable::class.java.isAssignableFrom(
                                    DomainFavouriteType::class.java
                                )
                            ) {
                                putSerializable(
                                    "EXTRA_FAVOURITE_TYPE",
                                    favouriteType
                                )
                            }
                        }
                    }
                }
                else -> null
            })
        }
    }

    /**
     * Returns null when there is no activity, or when the fragment is absent or is not a
     * NavHostFragment.
     */
    fun getNavController(): NavController? {
        return ((contextProvider.activity?.supportFragmentManager?.findFragmentById(R.id.activity_add_favourite_flow_nav_host) as? NavHostFragment)?.navController)
    }

    override fun dismiss() {

        contextProvider.activity?.finish()
    }

    override fun navigateToFavouriteAddress(type: DomainFavouriteType, address: DomainAddress) {
        getNavController()?.navigate(
            NavGraphAddFavouriteActionConfirmFavourite(
                type, address
            )
        )
    }

    override fun navigateBack() {
        getNavController()?.popBackStack()
    }
}
