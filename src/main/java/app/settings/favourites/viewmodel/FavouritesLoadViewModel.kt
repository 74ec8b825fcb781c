/*
 * Supplies the favourites flow's loading view model by passing the application, navigation-params
 * use case and load callback straight to NavigationViewModel.
 */
package app.settings.favourites.viewmodel

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class FavouritesLoadViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: suspend (Destination?) -> Unit
) : NavigationViewModel(application, getNavigationParamsUseCase, onLoad)
