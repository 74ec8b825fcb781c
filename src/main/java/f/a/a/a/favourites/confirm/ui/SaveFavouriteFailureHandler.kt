/*
 * Completion handler for the save job that posts GenericLoadingState to the loader events,
 * ignoring the cause.
 */
package f.a.a.a.favourites.confirm.ui

import app.common.Event
import app.util.GenericLoadingState

class SaveFavouriteFailureHandler(private val launcher: SaveFavouriteLauncher) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        launcher.viewModel.loaderEvents.postValue(Event(GenericLoadingState))
    }
}
