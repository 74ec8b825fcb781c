/*
 * Callable that starts saving a favourite: it switches the view model to tab 2, shows the save
 * loader and disables save, then launches a main-thread coroutine that tracks a per-type analytics
 * event and calls createFavourite. Success posts saveSuccess and calls onFavouriteSaved, while
 * Empty and Error re-enable save, return to tab 0 and post either a limit error or a failure
 * banner. A SaveFavouriteFailureHandler is attached to the job's completion.
 */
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
            selectTab(2)
            loaderEvents.postValue(Event(SaveFavouriteLoader))
            saveEnabled.postValue(false)
            // The returned DisposableHandle is the registration from invokeOnCompletion; disposing
            // it removes the handler and does not cancel the save.
            return viewModelScope
                .launch(Dispatchers.Main) {
                    trackAnalyticsEventUseCase(
                        when (type) {
                            DomainFavouriteType.HOME -> FavouriteHomeSaveSelectedEvent
                            DomainFavouriteType.WORK -> FavouriteWorkSaveSelectedEvent
                            DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> FavouriteAddressSaveSelectedEvent
                        }
                    )
                    // displayName is read at save time, and its value is
                    // nullable.
                    when (val result = createFavouriteUseCase.createFavourite(address, type, displayName.value)) {
                        is FavouriteResult.Success -> {
                            saveSuccess.postValue(Event(FavouriteSavedEvent))
                            // Called on the main thread, as it navigates.
                            onFavouriteSaved()
                        }
                        is FavouriteResult.Empty -> {
                            saveEnabled.postValue(true)
                            selectTab(0)
                            // The limit event carries a retry callback that tracks
                            // FavouriteRetryEvent through the view model.
                            errorEvents.postValue(Event(FavouriteLimitEvent {
                                this@apply.trackEvent(trackAnalyticsEventUseCase, FavouriteRetryEvent)
                            }))
                        }
                        is FavouriteResult.Error -> {
                            saveEnabled.postValue(true)
                            selectTab(0)
                            bannerEvents.postValue(Event(FavouriteAddFailureEvent))
                        }
                    }
                }.invokeOnCompletion(SaveFavouriteFailureHandler(this@SaveFavouriteLauncher))
        }
    }
}
