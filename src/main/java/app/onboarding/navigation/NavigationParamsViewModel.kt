/*
 * Adds no behaviour of its own: the application, the navigation params use case and the onLoad
 * callback go straight to NavigationViewModel.
 */
package app.onboarding.navigation

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class NavigationParamsViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: suspend (Destination?) -> Unit
) : NavigationViewModel(application, getNavigationParamsUseCase, onLoad)
