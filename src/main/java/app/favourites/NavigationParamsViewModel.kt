/*
 * Forwards its arguments unchanged to FavouriteBaseViewModel; onLoad, if given, is a suspend
 * callback with the same shape as the navigators' handleAction.
 */
package app.favourites

import android.app.Application
import app.favourites.flow.FavouriteBaseViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class NavigationParamsViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: (suspend (Destination?) -> Unit)?
) : FavouriteBaseViewModel(
    application,
    getNavigationParamsUseCase,
    onLoad
)
