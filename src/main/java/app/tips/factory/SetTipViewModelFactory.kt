/*
 * A NavigationViewModel that forwards its application, navigation-params use case and onLoad
 * callback unchanged to the base class and adds no behavior.
 */
package app.tips.factory

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class SetTipViewModelFactory(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: suspend (Destination?) -> Unit
) : NavigationViewModel(
    application = application,
    getNavigationParamsUseCase = getNavigationParamsUseCase,
    onLoad = onLoad
)
