/*
 * Subclasses NavigationViewModel without adding members, passing the application,
 * navigation-parameter use case and suspend load callback straight to its constructor.
 */
package app.history.hilt

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class HistoryPageFactory(application: Application, getNavigationParamsUseCase: GetNavigationParamsUseCase, onLoad: suspend (Destination?) -> Unit)
    : NavigationViewModel(application, getNavigationParamsUseCase, onLoad)
