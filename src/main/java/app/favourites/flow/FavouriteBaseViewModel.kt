/*
 * Base view model for favourite flows that passes the application, the navigation-params use case
 * and an optional suspend load callback on to NavigationViewModel, and exposes a mutable favourite
 * LiveData for subclasses and observers.
 */
package app.favourites.flow

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase
import com.belronex.core.domain.model.favourites.DomainFavourite

abstract class FavouriteBaseViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: (suspend (Destination?) -> Unit)?
) : NavigationViewModel(application, getNavigationParamsUseCase, onLoad) {
    // region Data events
    var favourites = MutableLiveData<DomainFavourite>()
    // endregion
}
