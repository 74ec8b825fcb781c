/*
 * Exposes NavigationViewModel under another name, passing the application, navigation params use
 * case and load callback through unchanged.
 */
package app.profile.hilt

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class NamesLoader(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: suspend (Destination?) -> Unit
) : NavigationViewModel(application, getNavigationParamsUseCase, onLoad)
