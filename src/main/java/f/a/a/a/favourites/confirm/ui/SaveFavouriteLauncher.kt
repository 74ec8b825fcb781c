package f.a.a.a.favourites.confirm.ui

import androidx.lifecycle.viewModelScope
import app.analytics.events.FavouriteAddressSaveSelectedEvent
import app.analytics.events.FavouriteHomeSaveSelectedEvent
import app.analytics.events.FavouriteRetryEvent
import app.analytics.events.FavouriteWorkSaveSelectedEvent
import app.common.Event
import app.favourites.result.FavouriteResult
import app.util.FavouriteAddFailureEvent
import app.util.FavouriteLimitEvent
import app.util.SaveFavouriteLoader
import app.util.trackEvent
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveFavouriteLauncher(val viewModel: ConfirmFavouriteViewModel) :
    (DomainFavouriteType, DomainAddress) -> DisposableHandle {
    override fun invoke(type: DomainFavouriteType, address: DomainAddress): DisposableHandle {
        viewModel.apply {
            // Tab 2 stays after success; only Empty and Error send it back to 0.
            setTabPosition(2)
            loaderEvents.postValue(Event(SaveFavouriteLoader))
            // Disabled to block repeat taps while the request runs; re-enabled only on Empty or
            // Error.
            saveEnabled.postValue(false)
            return viewModelScope
                .launch(Dispatchers.Default) {
                    // Tracked before the create call, so the selection is recorded even when
                    // saving fails.
                    trackAnalyticsEventUseCase(
                        when (type) {
                            DomainFavouriteType.HOME -> FavouriteHomeSaveSelectedEvent
                            DomainFavouriteType.WORK -> FavouriteWorkSaveSelectedEvent
                            DomainFavouriteType.CUSTOM -> FavouriteAddressSaveSelectedEvent
                        }
                    )
                    // displayName is read on a background thread at save time, and its value is
                    // nullable.
                    when (val result = createFavouriteUseCase(address, type, displayName.value)) {
                        is FavouriteResult.Success -> {
                            saveSuccess.postValue(Event(FavouriteSavedEvent))
                            // Called on a Dispatchers.Default thread, not the main thread.
                            onFavouriteSaved()
                        }
                        is FavouriteResult.Empty -> {
                            saveEnabled.postValue(true)
                            setTabPosition(0)
                            errorEvents.postValue(Event(FavouriteLimitEvent {
                                trackEvent(this@apply, trackAnalyticsEventUseCase, FavouriteRetryEvent)
                            }))
                        }
                        is FavouriteResult.Error -> {
                            saveEnabled.postValue(true)
                            setTabPosition(0)
                            bannerEvents.postValue(Event(FavouriteAddFailureEvent))
                        }
                    }
                }.invokeOnCompletion(SaveFavouriteFailureHandler(this@SaveFavouriteLauncher))
        }
    }
}
