/*
 * Holds the state of the confirm-favourite screen: initialise stores the type and address and
 * posts the title, icon, subtitle, display name and form flags chosen for that type. The fragment
 * binds to these LiveData fields and its name watcher updates the flags, while
 * SaveFavouriteLauncher reads favouriteType, address and displayName and drives the tabs, the
 * loader and the save results. onReset and onRefresh hook into TabViewModel to dismiss the screen
 * and to track a view event.
 */
package f.a.a.a.favourites.confirm.ui

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.FavouriteAddViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.dialog.TabViewModel
import app.domain.favouritename.FavouriteNameValidationUseCase
import app.domain.favourites2.CreateFavouriteUseCase
import app.util.getDrawable
import app.util.getString
import app.util.getFormattedString
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two callbacks come in through the constructor: onDismiss closes the screen, and
 * onFavouriteSaved is run by the launcher after a successful create.
 */
abstract class ConfirmFavouriteViewModel constructor(
    application: Application,
    val createFavouriteUseCase: CreateFavouriteUseCase,
    val onDismiss: () -> Unit,
    val onFavouriteSaved: () -> Unit,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val getValidatedFavouriteNameUseCase: FavouriteNameValidationUseCase
) : TabViewModel(application) {
    // region Properties
    var favouriteType: DomainFavouriteType? = null
    /**
     * Both stay null until initialise runs.
     */
    var address: DomainAddress? = null
    // endregion

    // region Data events
    var title = MutableLiveData<String>()
    var icon = MutableLiveData<Drawable>()
    var subtitle = MutableLiveData<String>()
    var displayName = MutableLiveData<String>()
    var nameError = MutableLiveData<String>()
    /**
     * These three start from a synchronous false, so bindings see a value before initialise posts
     * its own.
     */
    var nameErrorVisible = MutableLiveData<Boolean>().apply { value = false }
    var saveEnabled = MutableLiveData<Boolean>().apply { value = false }
    var isCustom = MutableLiveData<Boolean>().apply { value = false }
    var saveSuccess = MutableLiveData<Event<FavouriteSavedEvent>>()
    // endregion

    // region Overrides
    override fun onReset() {
        onDismiss()
    }
    // endregion

    // region Helpers
    fun initialise(favouriteType: DomainFavouriteType, address: DomainAddress) {
        this.favouriteType = favouriteType
        this.address = address
        selectTab(0)
        // Save starts enabled for every type, including CUSTOM, whose name is only validated once
        // the text changes.
        saveEnabled.postValue(true)
        nameErrorVisible.postValue(false)
        isCustom.postValue(favouriteType == DomainFavouriteType.CUSTOM)
        nameError.postValue(getFormattedString(R.string.favourite_detail_screen_name_error, 30.toString()))
        // All values here are posted, so they reach observers on a later main-thread pass rather
        // than at once.
        title.postValue(
            when (favouriteType) {
                DomainFavouriteType.HOME -> getString(R.string.favourite_add_screen_title_home)
                DomainFavouriteType.WORK -> getString(R.string.favourite_add_screen_title_work)
                // CUSTOM and OTHER share the custom title, the favourites icon and an empty
                // display name.
                DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> getString(R.string.favourite_add_screen_title_custom)
            }
        )
        icon.postValue(
            when (favouriteType) {
                DomainFavouriteType.HOME -> getDrawable(R.drawable.ic_home)
                DomainFavouriteType.WORK -> getDrawable(R.drawable.ic_business)
                DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> getDrawable(R.drawable.ic_favourites)
            }
        )
        subtitle.postValue(address.description)
        displayName.postValue(
            when (favouriteType) {
                DomainFavouriteType.HOME -> getString(R.string.favourite_display_name_home)
                DomainFavouriteType.WORK -> getString(R.string.favourite_display_name_work)
                DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> ""
            }
        )
    }
    // endregion

    // region Lifecycle
    override fun onRefresh() {
        // Tracking runs on the Default dispatcher within viewModelScope, so it is cancelled along
        // with the view model.
        viewModelScope.launch(Dispatchers.Default) {
            trackAnalyticsEventUseCase(FavouriteAddViewedEvent)
        }
    }
    // endregion
}
