/*
 * Saves an edited favourite by showing the save loader, recording a save analytics event chosen by
 * favourite type, and then calling the edit use case. A Loading result posts FavouriteSavedEvent
 * and calls onFavouriteSaved. An Error result clears isSaving, selects tab 0 and posts a
 * save-failure error event.
 */
package app.favourites.editfavourite

import app.analytics.events.FavouriteEditAddressSaveSelectedEvent
import app.analytics.events.FavouriteEditHomeSaveSelectedEvent
import app.analytics.events.FavouriteEditWorkSaveSelectedEvent
import app.common.Event
import app.common.result.ViewState
import app.util.FavouriteSaveFailureEvent
import app.util.SaveFavouriteLoader
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

suspend fun saveFavourite(
    viewModel: EditFavouriteViewModel,
    favourite: DomainFavourite
) {
    // The loader is posted first so it covers the whole save.
    viewModel.loaderEvents.postValue(Event(SaveFavouriteLoader))

    viewModel.trackAnalyticsEventUseCase.track(
        when (favourite.type) {
            DomainFavouriteType.HOME -> {
                FavouriteEditHomeSaveSelectedEvent
            }
            DomainFavouriteType.WORK -> {
                FavouriteEditWorkSaveSelectedEvent
            }
            else -> {
                // Any type other than HOME or WORK records the address save event.
                FavouriteEditAddressSaveSelectedEvent
            }
        }
    )

    // A result that is neither Loading nor Error matches no branch, so nothing is posted and
    // isSaving is left unchanged.
    when (viewModel.editFavouriteUseCase.editFavourite(favourite)) {
        is ViewState.Loading -> {
            viewModel.dialogEvents.postValue(Event(FavouriteSavedEvent))

            viewModel.onFavouriteSaved()
        }
        is ViewState.Error -> {
            viewModel.isSaving.postValue(false)
            viewModel.selectTab(0)
            viewModel.errorEvents.postValue(Event(FavouriteSaveFailureEvent))
        }
    }
}
