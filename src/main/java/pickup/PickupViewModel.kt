/*
 * Backs the pickup screen. Navigating fetches the signed-in account so that the location error
 * text can include the user's first name. Refresh records a screen event. Selections and dismissal
 * go to callbacks passed to the constructor. The extension functions in this package use its
 * internal use cases and callbacks. Work starts in viewModelScope: the account fetch and dismissal
 * run on IO, while favourite handling and opening location settings run on Main.
 */
package pickup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.PickupScreenEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.dialog.TabViewModel
import app.domain.account.DomainAccount
import app.domain.account.DomainUserAccount
import app.domain.usecase.account.FetchUserAccountUseCase
import app.usecase.account.SwitchAccountUseCase
import app.domain.usecase.UpdateBookingAddressUseCase
import app.util.getString
import app.common.result.DataState
import kotlinx.coroutines.Dispatchers
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import com.belronex.core.presentation.AddressFieldType
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickupViewModel(
    application: Application,

    private val fetchUserAccountUseCase: FetchUserAccountUseCase,
    private val fetchAccountToSwitchToUseCase: SwitchAccountUseCase,
    internal val updateBookingAddressUseCase: UpdateBookingAddressUseCase,

    internal val onFavouriteSelected: suspend () -> Unit,
    internal val onFieldSelected: suspend (AddressFieldType) -> Unit,
    private val onDismissPickup: suspend () -> Unit,

    internal val goToAppSettings: () -> Unit,
    internal val goToLocationServices: suspend () -> Unit,

    internal val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
) : TabViewModel(application) {

    internal var states: MutableLiveData<SearchResult> = MutableLiveData()
    internal var events: MutableLiveData<Event<RouteResult?>> = MutableLiveData()

    /**
     * Only a successful fetch in handleNavigation sets this, and a failed fetch keeps the earlier
     * value. While it is null, the error text uses the fallback string.
     */
    internal var locationResult: DomainUserAccount? = null
    internal var pendingLocation: DomainAccount? = null

    /**
     * Records the pickup screen analytics event each time the tab refreshes.
     */
    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, PickupScreenEvent)
    }

    /**
     * requiresNavigation is ignored.
     */
    override fun onNavigate(requiresNavigation: Boolean?) {
        // Runs on IO, so locationErrorText can be read before this fetch finishes.
        viewModelScope.launch(Dispatchers.IO) {
            handleNavigation()
        }
    }

    /**
     * Keeps the signed-in account, whose name the location error banners show.
     */
    private suspend fun handleNavigation() {
        (fetchUserAccountUseCase() as? DataState.Success)?.let { locationResult = it.data }
    }

    override fun requestDismiss() {
        // The dismissal callback runs on IO, not on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            onDismissPickup()
        }
    }

    val locationErrorText: String get() {
        val userName = locationResult?.user?.firstName
        // When a first name is present, for example Sam, it becomes the format argument of the
        // error string. Otherwise the fallback string is used.
        return if (userName != null) getApplication<Application>().getString(R.string.pickup_screen_locationError_text, userName)
        else getString(R.string.pickup_screen_locationError_text_fallback)
    }

    /** The location settings banner's action: opens the device's location settings. */
    val bannerAction: () -> Unit = { viewModelScope.launch(Dispatchers.Main) { goToLocationServices() } }

    fun onFavouriteSelected(favourite: DomainFavourite?) {
        // A null favourite is ignored, and nothing is tracked.
        favourite ?: return
        // On Main, the tracking, the destination update and the callback run one after another.
        viewModelScope.launch(Dispatchers.Main) { handleFavouriteSelected(favourite) }
    }

    /** The pickup marker was tapped: the pickup field is edited next. */
    suspend fun onPickupSelected() = withContext(Dispatchers.Main) { onFieldSelected(AddressFieldType.PICKUP) }
}
