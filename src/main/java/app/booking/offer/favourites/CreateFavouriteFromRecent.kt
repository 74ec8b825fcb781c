/*
 * Saves a recent address as a custom favourite through the view model's create use case and
 * reports the outcome on the view model's LiveData streams. Success posts the added event, an
 * empty result posts the limit event, and an error posts a banner failure event. A recent whose
 * address has a null description is skipped, and no event is posted for it.
 */
package app.booking.offer.favourites

import app.common.Event
import app.domain.model.RecentAddress
import app.favourites.result.FavouriteResult
import app.util.FavouriteAddFailureEvent
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.util.UUID

class CreateFavouriteFromRecent(
    private val viewModel: UserAddressesComponentViewModel,
    private val recentAddress: RecentAddress
) {

    suspend operator fun invoke() {
        if (recentAddress.address.description != null) {
            when (val result =
                viewModel.createFavouriteUseCase.createFavourite(recentAddress.address, DomainFavouriteType.CUSTOM, null)) {
                is FavouriteResult.Success -> {
                    // The returned favourite's id is replaced with a new random UUID before the
                    // added event is posted.
                    result.favourite.id = UUID.randomUUID().toString()
                    // Uses postValue because this suspend call may run off the main thread.
                    viewModel.favouriteCreated.postValue(Event(FavouriteAddedEvent))
                }
                is FavouriteResult.Empty -> {
                    viewModel.favouriteError.postValue(Event(FavouriteLimitEvent))
                }
                is FavouriteResult.Error -> {
                    viewModel.bannerEvents.postValue(Event(FavouriteAddFailureEvent))
                }
            }
        }
    }
}
