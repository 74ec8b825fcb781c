/*
 * Builds the address list for a tab. Each onNavigate fetches favourites and then recents in one IO
 * job, or reuses a job that is still running. When that job ends, a handler turns the cached home,
 * work and custom favourites and the recents into one flat list of header and item rows, and posts
 * it to addressItems. The fetch steps write the cache on the main dispatcher, and the handler
 * reads it later. Tapping a row calls onFavouriteSelected or one of the add handlers; the add
 * handlers null loadJob so the next navigation fetches again.
 */
package app.booking.offer.favourites

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.domain.model.Destination
import app.domain.model.RecentAddress
import app.domain.favourites2.CreateFavouriteUseCase
import app.domain.favourites.GetFavouritesUseCase
import recents.fetch.RecentsUseCase
import app.common.result.DataState
import app.util.CoroutineUtils
import app.dialog.TabViewModel
import app.favourites.AddressListItem
import app.favourites.FavouriteItemViewModel
import app.favourites.RecentItemViewModel
import app.favourites.SectionItemViewModel
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class UserAddressesComponentViewModel(
    application: Application,
    private val fetchFavouritesUseCase: GetFavouritesUseCase,
    private val fetchRecentsUseCase: RecentsUseCase,
    val createFavouriteUseCase: CreateFavouriteUseCase,
    val onCreateFavourite: (Destination.CreateFavourite) -> Unit
) : TabViewModel(application) {

    /**
     * The running or most recent fetch. When it is null or completed, the next onNavigate launches
     * a new one.
     */
    var loadJob: Job? = null
    /**
     * ClearLoadJobHandler resets this to null when the job it is attached to ends.
     */
    var pendingCreateJob: Job? = null

    /**
     * Home and work are kept apart from the custom list and are null when the user has no such
     * favourite; onFavouriteSelected searches all three together.
     */
    private var homeFavourite: DomainFavourite? = null
    private var workFavourite: DomainFavourite? = null

    val selectedFavourite = MutableLiveData<Event<DomainFavourite>>()
    val favouriteCreateResult = MutableLiveData<Event<RecentAddress>>()
    val recentSelected = MutableLiveData<Event<RecentAddress>>()
    /**
     * Published by the completion handler in onNavigate and read back through getFavouritesList.
     */
    val addressItems = MutableLiveData<List<AddressListItem>>()
    val favouriteCreated = MutableLiveData<Event<FavouriteAddedEvent>>()
    val favouriteError = MutableLiveData<Event<FavouriteFailureEvent>>()

    /** The rows shown, as last published. */
    fun getFavouritesList(): List<AddressListItem> = addressItems.value.orEmpty()

    /**
     * Replaced as a whole on each successful fetch; after a failed fetch the previous contents
     * stay.
     */
    private val favourites = mutableListOf<DomainFavourite>()
    val recents = mutableListOf<RecentAddress>()

    // ---------------------------------------------------------------------------------------------
    // EVENT HANDLERS
    // ---------------------------------------------------------------------------------------------

    fun onFavouriteSelected(position: Int) {
        // Get the favourite from the position
        addressItems.value?.get(position)?.id?.let { id ->
            // Find the favourite to bind
            listOfNotNull(
                homeFavourite,
                workFavourite,
                *favourites.toTypedArray()
            ).firstOrNull { it.id == id }?.let {
                // Header rows have a null id and do nothing. Add rows carry random UUIDs that
                // match no favourite, so nothing is emitted for them. Because setValue is used
                // here, this must run on the main thread, and a position past the end of the list
                // throws.
                selectedFavourite.value = Event(it)
            }
        }
    }

    // Clearing the load job makes the next navigation reload the data
    private fun onAddHomeFavourite(position: Int) {
        loadJob = null
        // Hands navigation to the constructor callback, naming the type of favourite to create.
        onCreateFavourite(Destination.CreateFavourite(DomainFavouriteType.HOME))
    }

    private fun onAddWorkFavourite(position: Int) {
        loadJob = null
        onCreateFavourite(Destination.CreateFavourite(DomainFavouriteType.WORK))
    }

    private fun onAddCustomFavourite(position: Int) {
        loadJob = null
        onCreateFavourite(Destination.CreateFavourite(DomainFavouriteType.CUSTOM))
    }

    // ---------------------------------------------------------------------------------------------
    // FETCH AND BIND
    // ---------------------------------------------------------------------------------------------

    private suspend fun fetchFavourites() {
        // Any state other than Success is ignored, so the cache keeps the last good data.
        when (val result = fetchFavouritesUseCase.getFavourites()) {
            is DataState.Success -> withContext(Dispatchers.Main) {
                // Clearing before addAll makes a refetch replace the list instead of appending
                // duplicates; the mutation runs on Main, and the job then resumes on IO.
                favourites.clear()
                homeFavourite = result.data.home
                workFavourite = result.data.work
                favourites.addAll(result.data.favourites)
            }
            else -> {}
        }
    }

    /**
     * Runs only after fetchFavourites returns, inside the same job.
     */
    private suspend fun fetchRecents() {
        when (val result = fetchRecentsUseCase.fetchRecents()) {
            is DataState.Success -> withContext(Dispatchers.Main) {
                // Same replace-on-success rule as favourites, so an empty success result clears
                // the recents.
                recents.clear()
                recents.addAll(result.data.addresses)
            }
            else -> {}
        }
    }

    /**
     * Wraps FavouriteItemViewModel and resolves the icon through CoroutineUtils. Add rows leave
     * the subtitle null and isAdded false.
     */
    private fun buildItem(
        id: String?,
        title: String,
        subtitle: String? = null,
        @DrawableRes iconResourceId: Int,
        onItemSelected: ((Int) -> Unit)?,
        isAdded: Boolean = false
    ): AddressListItem = FavouriteItemViewModel(
        id,
        title,
        subtitle,
        CoroutineUtils.getDrawable(this@UserAddressesComponentViewModel, iconResourceId),
        onItemSelected,
        isAdded
    )

    // ---------------------------------------------------------------------------------------------
    // NAVIGATION
    // ---------------------------------------------------------------------------------------------

    override fun onNavigate(requiresNavigation: Boolean?) {
        // A new fetch starts when there is no job yet, or when the current one has ended (a resume
        // or a new favourite reloads). Otherwise the running job is reused.
        if (loadJob?.isCompleted == true || loadJob == null) {
            // Launched in viewModelScope on IO, so the fetch is cancelled with the view model.
            loadJob = viewModelScope.launch(context = Dispatchers.IO) {
                fetchFavourites()
                fetchRecents()
            }
        }

        // A handler is added on every call, even when the job is reused, so each navigation ends
        // in a post. A job that has already completed runs the handler at once, and a cancelled
        // job also triggers it, building rows from the old cache. Several calls during one fetch
        // rebuild the list once per call, and postValue is used because the handler may run off
        // the main thread.
        loadJob?.invokeOnCompletion { _ ->
            // Build the UI model
            val items = mutableListOf<AddressListItem>()

            // Section headers are built with a null id, so tapping one selects nothing.
            val favouritesLabel = CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.addresses_screen_label_favourites)

            // Add favourites header
            items.add(SectionItemViewModel(null, favouritesLabel))

            // Shows the stored home favourite with its description when there is one, otherwise an
            // add row that opens creation of a HOME favourite.
            items.add(
                homeFavourite?.let {
                    buildItem(
                        it.id,
                        CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.favourite_display_name_home),
                        it.address.description,
                        R.drawable.ic_home,
                        ::onFavouriteSelected,
                        true
                    )
                } ?: buildItem(
                        UUID.randomUUID().toString(),
                        CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.favourite_display_name_home),
                        iconResourceId = R.drawable.ic_home,
                        onItemSelected = ::onAddHomeFavourite,
                        isAdded = false
                    )
            )

            // The work row follows the same pattern as home, but with the business icon and WORK
            // creation.
            items.add(
                workFavourite?.let {
                    buildItem(
                        it.id,
                        CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.favourite_display_name_work),
                        it.address.description,
                        R.drawable.ic_business,
                        ::onFavouriteSelected,
                        true
                    )
                } ?: buildItem(
                    UUID.randomUUID().toString(),
                    CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.favourite_display_name_work),
                    iconResourceId = R.drawable.ic_business,
                    onItemSelected = ::onAddWorkFavourite,
                    isAdded = false
                )
            )

            // Custom favourites keep the order they were fetched in, and tapping one selects it.
            items.addAll(
                favourites.map {
                    buildItem(
                        it.id,
                        it.name,
                        it.address.description,
                        R.drawable.ic_favourites_empty,
                        ::onFavouriteSelected,
                        true
                    )
                }
            )

            // The add-custom row is always present. For example, home set, work missing, two
            // custom favourites and three recents give ten rows: a header, home, add-work, two
            // customs, add-custom, the recents header and three recents.
            items.add(
                buildItem(
                    UUID.randomUUID().toString(),
                    CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.favourite_add_custom_action),
                    iconResourceId = R.drawable.selector_recent_create_favourite,
                    onItemSelected = ::onAddCustomFavourite,
                    isAdded = false
                )
            )

            // Add recents header
            if (recents.isNotEmpty()) {

                // The recents header and rows appear only when at least one recent is cached.
                val recentsLabel = CoroutineUtils.getString(this@UserAddressesComponentViewModel, R.string.addresses_screen_label_recents)

                items.add(SectionItemViewModel(null, recentsLabel))

                items.addAll(
                    recents.map {
                        // Each recent row gets its own selection and add-to-favourites handlers,
                        // both bound to this view model.
                        RecentItemViewModel(
                            it.id,
                            it.address.description,
                            RecentSelectedHandler(this@UserAddressesComponentViewModel),
                            AddRecentToFavHandler(this@UserAddressesComponentViewModel)
                        )
                    }
                )
            }

            // Move to UI
            addressItems.postValue(items)
        }
    }
}
