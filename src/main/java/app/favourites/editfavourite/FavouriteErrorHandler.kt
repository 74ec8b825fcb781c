package app.favourites.editfavourite

import app.common.Event
import app.util.GenericLoadingState

// Runs when the job completes, whether it failed or not.
class FavouriteErrorHandler(
    private val viewModel: EditFavouriteViewModel
) : (Throwable?) -> Unit {

    /**
     * e is ignored. The loader reset also runs on cancellation.
     */
    override fun invoke(e: Throwable?) {
        viewModel.loaderEvents.postValue(Event(GenericLoadingState))
    }
}
