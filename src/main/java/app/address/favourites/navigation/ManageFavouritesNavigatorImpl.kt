/*
 * Drives the manage-favourites flow through the NavController of the activity's nav host fragment,
 * which is looked up again on every call. handleAction has to run first, because the action ids
 * and the back-stack destinations used by the other methods all belong to the graph it sets.
 * Favourite types and favourites travel as Bundle arguments keyed EXTRA_FAVOURITE_TYPE and
 * EXTRA_FAVOURITE. Without an activity or nav host the navigation calls do nothing.
 */
package app.address.favourites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.NavGraphManageFavouritesActionConfirmFavourite
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.domain.model.Destination
import app.core.lifecycle.ActivityContextProvider
import java.io.Serializable

class ManageFavouritesNavigatorImpl(
    private val contextProvider: ActivityContextProvider
) : ManageFavouritesNavigator {

    // Inflates the flow's graph and starts it; an edit destination then opens the edit screen
    override suspend fun handleAction(destination: Destination?) {
        getNavController()?.navInflater?.run {
            val navGraph = inflate(R.xml.nav_graph_manage_favourites)

            // Only a CreateFavourite with a non-null type yields start arguments; every other case
            // starts the graph with null arguments.
            getNavController()?.setGraph(navGraph, when (destination) {
                is Destination.CreateFavourite -> {
                    destination.type?.let { favouriteType ->
                        Bundle().apply {
                            // Parcelable is tried before Serializable; if the type class
                            // implements neither, the Bundle stays empty but is still passed.
                            if (Parcelable::class.java.isAssignableFrom(
                                    DomainFavouriteType::class.java
                                )
                            ) {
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

            // This runs after setGraph, so the edit action id is resolved against the graph that
            // was just set.
            when (destination) {
                is Destination.EditFavourite -> {
                    val favourite = destination.favourite
                    getNavController()?.run {
                        Bundle().apply {
                            // Unlike the type branches, a favourite that is neither Parcelable nor
                            // Serializable throws UnsupportedOperationException instead of passing
                            // an empty Bundle.
                            when {
                                Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) -> {
                                    putParcelable(
                                        "EXTRA_FAVOURITE",
                                        favourite
                                    )
                                }

                                Serializable::class.java.isAssignableFrom(DomainFavourite::class.java) -> {
                                    putSerializable(
                                        "EXTRA_FAVOURITE",
                                        favourite as Serializable
                                    )
                                }

                                else -> {
                                    throw UnsupportedOperationException("${DomainFavourite::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                                }
                            }
                        }.let { args ->
                            navigate(R.id.nav_graph_manage_favourites_action_edit_favourite, args)
                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * The same add action is used either way: a type adds an EXTRA_FAVOURITE_TYPE argument, while
     * a null type navigates with no arguments.
     */
    override fun navigateToAddFavourite(type: DomainFavouriteType?) {
        type?.let { favouriteType ->
            getNavController()?.apply {
                Bundle().apply {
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
                }.let { args ->
                    navigate(R.id.nav_graph_manage_favourites_action_edit_add_favourite, args)
                }
            }
        } ?: run {
            // Runs when type is null, and also when the controller lookup above returned null; in
            // that second case this lookup fails too and nothing happens.
            getNavController()?.navigate(
                R.id.nav_graph_manage_favourites_action_edit_add_favourite,
                null
            )
        }
    }

    /**
     * Null when there is no activity, or when the fragment under this flow's nav host id is absent
     * or is not a NavHostFragment.
     */
    fun getNavController(): NavController? {
        return ((contextProvider.activity?.supportFragmentManager?.findFragmentById(R.id.activity_manage_favourites_flow_nav_host) as? NavHostFragment)?.navController)
    }

    /**
     * Closing finishes the whole hosting activity, not just the current screen.
     */
    override fun onCloseRequested() {
        dismiss()
    }

    override fun dismiss() {
        contextProvider.activity?.finish()
    }

    /**
     * Passes type and address to this graph's confirm-favourite action.
     */
    override fun navigateToFavouriteAddress(type: DomainFavouriteType, address: DomainAddress) {
        getNavController()?.navigate(
            NavGraphManageFavouritesActionConfirmFavourite(
                type, address
            )
        )
    }

    /**
     * Pops only the top destination of this flow's back stack.
     */
    override fun navigateBack() {
        getNavController()?.popBackStack()
    }

    /**
     * Pops everything above the edit screen and keeps the edit screen itself, since inclusive is
     * false; if the edit screen is not on the back stack, nothing is popped.
     */
    override fun navigateToEditFavourite() {
        getNavController()?.run {
            popBackStack(
                R.id.nav_graph_manage_favourites_edit_favourite, false
            )
        }
    }
}
