/*
 * Navigation view model for loading coupons; it adds nothing and passes the application, params
 * use case and load callback straight to NavigationViewModel.
 */
package app.coupon.list

import android.app.Application
import app.dialog.NavigationViewModel
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase

class CouponLoadViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad:suspend (destination: Destination?) -> Unit,
):NavigationViewModel(application,getNavigationParamsUseCase,onLoad)
