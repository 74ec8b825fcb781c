/*
 * Builds the favourites settings list and reacts to taps on it. onRefresh2 fetches favourites one
 * job at a time and stores the home, work and custom entries. When the job completes, it rebuilds
 * the cell list and posts it to favouritesState. Each cell's tap handler records an analytics
 * event on the IO dispatcher and calls the create or edit callback given by the owner. These
 * handlers also clear refreshJob, so the next refresh fetches again. Resetting the tab invokes the
 * dismiss callback.
 */
package app.settings.favourites.viewmodel.impl

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.analytics.events.CreateFavouriteSelectedEvent
import app.analytics.events.FavouriteAddressSelectedEvent
import app.analytics.events.FavouriteHomeSelectedEvent
import app.analytics.events.FavouriteWorkSelectedEvent
import app.analytics.events.FavouritesRefreshEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.result.DataState
import app.dialog.TabViewModel
import app.domain.favourites.GetFavouritesUseCase
import app.domain.model.Destination
import app.settings.favourites.FavouriteListActionViewModel
import app.settings.favourites.FavouriteListCell
import app.settings.favourites.FavouriteListItemViewModel
import app.util.getString
import app.util.loadDrawable as toDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

class UserSettingsViewModel(
    application: Application,
    private val fetchFavouritesUseCase: GetFavouritesUseCase,
    private val onCreateFavourite: (Destination.CreateFavourite) -> Unit,
    private val onEditFavourite: (Destination.EditFavourite) -> Unit,
    val onDismiss: () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : TabViewModel(application) {

    /**
     * Holds custom favourites only; home and work are kept in their own fields and placed first in
     * the list.
     */
    private val favourites: MutableList<DomainFavourite> = mutableListOf()
    /**
     * Holds the cells in display order: home, work, each custom favourite, then the add-custom
     * action.
     */
    val favouritesState = MutableLiveData<List<FavouriteListCell>>()

    private var homeFavourite: DomainFavourite? = null
    private var workFavourite: DomainFavourite? = null
    /**
     * onRefresh2 starts a fetch only when this is null. Nothing in the completion handler clears
     * it, so after one load further refreshes are skipped until a tap handler sets it back to
     * null.
     */
    private var refreshJob: Job? = null

    override fun onReset() {
        onDismiss()
    }

    /**
     * Wraps the fields in a FavouriteListItemViewModel and turns the icon resource into a
     * drawable; isAdded defaults to true, and only the home and work placeholder rows pass false.
     */
    private fun createItem(
        id: String?,
        label: String,
        text: String?,
        iconResourceId: Int,
        onItemSelected: (Int) -> Unit,
        isAdded: Boolean = true
    ) = FavouriteListItemViewModel(id, label, text, toDrawable(iconResourceId), isAdded, onItemSelected)

    /**
     * The Int given to a cell's select handler is used as a position in the posted list, and the
     * cell's id is looked up among home, work and the custom favourites. If no list has been
     * posted yet, or the id matches nothing, nothing is opened.
     */
    private fun editFavouriteAt(index: Int) {
        // Clearing the job lets the next onRefresh2 fetch again.
        refreshJob = null
        val favouriteId = favouritesState.value?.get(index)?.id ?: return

        // Home and work may be null, and the safe call in the predicate skips them. Example: with
        // home id h1, no work and customs c1 and c2, the search order is h1, null, c1, c2.
        val favourite = listOf(homeFavourite, workFavourite, *favourites.toTypedArray())
            .firstOrNull { it?.id == favouriteId }

        favourite?.let {
            onEditFavourite(Destination.EditFavourite(it))
        }
    }

    /**
     * Runs from the refresh job's completion even when the fetch failed, in which case the
     * previously stored data is listed again.
     */
    private fun buildFavouriteItems() {
        val itemList: MutableList<FavouriteListCell> = mutableListOf()

        itemList.add(
            if (homeFavourite != null) {
                createItem(
                    homeFavourite!!.id,
                    getString(R.string.settings_display_name_home),
                    homeFavourite!!.address.description,
                    R.drawable.ic_home,
                    {
                        trackFavouriteSelected(DomainFavouriteType.HOME)
                        editFavouriteAt(it)
                    }
                )
            } else {
                createItem(
                    UUID.randomUUID().toString(),
                    getString(R.string.settings_display_name_home),
                    getString(R.string.settings_favourite_add_home),
                    R.drawable.ic_home,
                    {
                        trackFavouriteSelected(DomainFavouriteType.HOME)
                        refreshJob = null
                        onCreateFavourite(Destination.CreateFavourite(DomainFavouriteType.HOME))
                    },
                    isAdded = false
                )
            }
        )

        itemList.add(
            if (workFavourite != null) {
                createItem(
                    workFavourite!!.id,
                    getString(R.string.settings_display_name_work),
                    workFavourite!!.address.description,
                    R.drawable.ic_business,
                    {
                        trackFavouriteSelected(DomainFavouriteType.WORK)
                        editFavouriteAt(it)
                    }
                )
            } else {
                createItem(
                    UUID.randomUUID().toString(),
                    getString(R.string.settings_display_name_work),
                    getString(R.string.settings_favourite_add_work),
                    R.drawable.ic_business,
                    {
                        trackFavouriteSelected(DomainFavouriteType.WORK)
                        refreshJob = null
                        onCreateFavourite(Destination.CreateFavourite(DomainFavouriteType.WORK))
                    },
                    isAdded = false
                )
            }
        )

        // Custom favourites keep the order returned by the use case.
        itemList.addAll(favourites.map { favourite ->
            createItem(
                favourite.id,
                favourite.name,
                favourite.address.description,
                R.drawable.ic_favourites_empty,
                {
                    trackFavouriteSelected(DomainFavouriteType.CUSTOM)
                    editFavouriteAt(it)
                }
            )
        })

        itemList.add(
            FavouriteListActionViewModel(
                text = getString(R.string.settings_favourite_add_custom),
                onClick = {
                    viewModelScope.launch(Dispatchers.IO) {
                        trackAnalyticsEventUseCase.track(CreateFavouriteSelectedEvent)
                    }
                    refreshJob = null
                    onCreateFavourite(Destination.CreateFavourite(DomainFavouriteType.CUSTOM))
                }
            )
        )

        // postValue is used because this runs from the job's completion handler.
        favouritesState.postValue(itemList)
    }

    /**
     * Launches the analytics call without waiting for it; a null type sends nothing.
     */
    private fun trackFavouriteSelected(type: DomainFavouriteType?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (type) {
                DomainFavouriteType.HOME -> {
                    trackAnalyticsEventUseCase.track(FavouriteHomeSelectedEvent)
                }
                DomainFavouriteType.WORK -> {
                    trackAnalyticsEventUseCase.track(FavouriteWorkSelectedEvent)
                }
                DomainFavouriteType.CUSTOM -> {
                    trackAnalyticsEventUseCase.track(FavouriteAddressSelectedEvent)
                }
                else -> {
                    // No-op
                }
            }
        }
    }

    override fun onRefresh2() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(FavouritesRefreshEvent)
        }
        // The refresh event above is tracked on every call, but loading starts only when no job is
        // held. Tab 2 is selected while loading and tab 0 once the job ends.
        if (refreshJob == null) {
            selectTab(2)
            refreshJob = viewModelScope.launch(Dispatchers.Main) {
                // Any result other than Success leaves the stored home, work and custom data as
                // they were.
                when (val result = fetchFavouritesUseCase.getFavourites()) {
                    is DataState.Success -> {
                        // The custom list is cleared before adding so repeated loads do not
                        // duplicate entries; home and work are replaced by the returned values.
                        favourites.clear()
                        homeFavourite = result.data.home
                        workFavourite = result.data.work
                        favourites.addAll(result.data.favourites)
                    }
                    else -> {
                        // Failed to load favourites, no-op
                    }
                }
            }.apply {
                // invokeOnCompletion fires on success, error or cancellation alike, so the tab is
                // restored and the list rebuilt in every case.
                invokeOnCompletion {
                    selectTab(0)
                    buildFavouriteItems()
                }
            }
        }
    }
}
