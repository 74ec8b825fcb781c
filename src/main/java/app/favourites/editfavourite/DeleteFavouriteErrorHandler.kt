package app.favourites.editfavourite

import app.common.Event
import app.util.GenericLoadingState

// Runs when the delete job completes, whether it failed or not.
class DeleteFavouriteErrorHandler(
    private val viewModel: EditFavouriteViewModel
) : (Throwable?) -> Unit {

    /**
     * e is ignored. The loader is reset even on cancellation.
     */
    override fun invoke(e: Throwable?) {
        viewModel.loaderEvents.postValue(Event(GenericLoadingState))
    }
}
