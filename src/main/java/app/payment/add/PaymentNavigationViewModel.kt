/*
 * Payment navigation view model that forwards its dependencies unchanged to NavigationViewModel.
 */
package app.payment.add

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

/**
 * Adds no behaviour, and onLoad may be given a null Destination.
 */
class PaymentNavigationViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: suspend (Destination?) -> Unit,
) :
    NavigationViewModel(application, getNavigationParamsUseCase, onLoad)
