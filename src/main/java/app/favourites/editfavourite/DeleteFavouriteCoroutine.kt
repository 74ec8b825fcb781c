/*
 * Deletes a favourite from the edit screen by showing the delete loader, recording an analytics
 * event chosen by the favourite's type, and then calling the delete use case. The use case's
 * result is turned into either a dialog event and the onFavouriteDeleted callback, or a tab reset
 * and an error event. The loader is not hidden here; DeleteFavouriteAction attaches a completion
 * handler that does that.
 */
package app.favourites.editfavourite

import app.analytics.events.FavouriteAddressDeleteConfirmSelectedEvent
import app.analytics.events.FavouriteEditHomeDeleteConfirmSelectedEvent
import app.analytics.events.FavouriteEditWorkDeleteConfirmSelectedEvent
import app.common.Event
import app.common.result.ViewState
import app.util.DeleteFavouriteLoader
import app.util.FavouriteRemoveErrorEvent
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

suspend fun deleteFavourite(
    viewModel: EditFavouriteViewModel,
    favourite: DomainFavourite
) {
    // The loader is posted before any work so it shows for the whole delete.
    viewModel.loaderEvents.postValue(Event(DeleteFavouriteLoader))

    viewModel.trackAnalyticsEventUseCase.track(
        when (favourite.type) {
            DomainFavouriteType.HOME -> {
                FavouriteEditHomeDeleteConfirmSelectedEvent
            }
            DomainFavouriteType.WORK -> {
                FavouriteEditWorkDeleteConfirmSelectedEvent
            }
            else -> {
                // Any type other than HOME or WORK, such as a plain address, records the address
                // delete event.
                FavouriteAddressDeleteConfirmSelectedEvent
            }
        }
    )

    // A result that is neither Loading nor Error matches no branch, so nothing further is posted.
    when (viewModel.deleteFavouriteUseCase.deleteFavourite(favourite)) {
        is ViewState.Loading -> {
            viewModel.dialogEvents.postValue(Event(FavouriteDeletedEvent))

            viewModel.onFavouriteDeleted()
        }
        is ViewState.Error -> {
            viewModel.selectTab(0)
            viewModel.errorEvents.postValue(Event(FavouriteRemoveErrorEvent))
        }
    }
}
