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
import app.util.getStringWithArg
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.launch
import o.a.o0

class PickupViewModel(
    application: Application,

    private val fetchUserAccountUseCase: FetchUserAccountUseCase,
    private val fetchAccountToSwitchToUseCase: SwitchAccountUseCase,
    internal val updateBookingAddressUseCase: UpdateBookingAddressUseCase,

    internal val onFavouriteSelected: suspend () -> Unit,
    internal val onFieldSelected: suspend (AddressFieldType) -> Unit,
    private val onDismissPickup: suspend () -> Unit,

    private val goToAppSettings: () -> Unit,
    internal val goToLocationServices: suspend () -> Unit,

    internal val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
) : TabViewModel(application) {

    internal var states: MutableLiveData<PickupState> = MutableLiveData()
    internal var events: MutableLiveData<Event<PickupEvent>> = MutableLiveData()

    internal var locationResult: DomainUserAccount? = null
    internal var pendingLocation: DomainAccount? = null

    /**
     * Every refresh tracks the screen event again, so repeated refreshes send repeated events.
     */
    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, PickupScreenEvent)
    }

    /**
     * requiresNavigation is ignored. NavigationListener runs when the job ends, including on
     * failure or cancellation.
     */
    override fun onNavigate(requiresNavigation: Boolean?) {
        viewModelScope.launch(o0.b_4) {
            handleNavigation()
        }.invokeOnCompletion(NavigationListener(this))
    }

    /**
     * The dismiss callback runs in viewModelScope, so clearing the view model cancels it.
     */
    override fun requestDismiss() {
        viewModelScope.launch(o0.b_4) {
            onDismissPickup()
        }
    }

    /**
     * Uses the fallback text when there is no locationResult, user or name.
     */
    fun getLocationErrorText(): String {
        val userName = locationResult?.user?.name
        return if (userName != null) getStringWithArg(R.string.pickup_screen_locationError_text, userName)
        else getString(R.string.pickup_screen_locationError_text_fallback)
    }
}
