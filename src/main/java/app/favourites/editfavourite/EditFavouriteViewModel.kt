/*
 * Holds the state of the edit-favourite screen and is built from the screen callbacks and the
 * edit, delete, name-validation and analytics use cases. Its LiveData fields carry the form
 * values, flags and one-shot events to the view. The top-level functions saveFavourite,
 * deleteFavourite and deleteSelected read its use cases, post to its LiveData and call its
 * callbacks. refresh records a screen-viewed event, and onReset hands dismissal to onDismiss.
 */
package app.favourites.editfavourite

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.FavouriteEditViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.dialog.TabViewModel
import app.domain.deletefavourite.DeleteFavouriteUseCase
import f.a.c.q.d.editfavourite.EditFavouriteUseCase
import app.domain.favouritename.FavouriteNameValidationUseCase
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditFavouriteViewModel(
    application: Application,
    val onDismiss: () -> Unit,
    val onFavouriteSaved: () -> Unit,
    val onFavouriteDeleted: () -> Unit,
    val onAddressSelected: (DomainFavouriteType) -> Unit,
    val editFavouriteUseCase: EditFavouriteUseCase,
    val deleteFavouriteUseCase: DeleteFavouriteUseCase,
    val getValidatedFavouriteNameUseCase: FavouriteNameValidationUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : TabViewModel(application) {

    var name = MutableLiveData<String>()

    var address = MutableLiveData<String>()

    var isLoading = MutableLiveData(false)

    var isNameValid = MutableLiveData(false)

    var isDeleteVisible = MutableLiveData(false)

    /**
     * saveFavourite sets this back to false when a save fails; nothing in this class sets it to
     * true.
     */
    var isSaving = MutableLiveData(false)

    /**
     * The screen's title, the name's error text, and whether the name is fixed (home and work).
     */
    var title = MutableLiveData<String>()
    var nameErrorText = MutableLiveData<String>()
    var isNameFixed = MutableLiveData(false)

    /**
     * The save and delete coroutines post FavouriteSavedEvent or FavouriteDeletedEvent here, each
     * wrapped in an Event.
     */
    var dialogEvents: MutableLiveData<Event<FavouriteResult>> = MutableLiveData()
    var navigateBackEvents = MutableLiveData<Event<NavigateBackEvent>>()

    override fun refresh() {
        // Tracking runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(FavouriteEditViewedEvent)
        }
    }

    override fun onReset() {
        onDismiss()
    }
}
