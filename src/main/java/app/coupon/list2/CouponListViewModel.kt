/*
 * Contract for a coupon list view model: navigation and refresh callbacks plus a suspending coupon
 * load.
 */
package app.coupon.list2

import app.callbacks.RefreshCallback
import app.dialog.NavigationListener
import app.common.result.DataState
import app.domain.model.coupon.Coupon2

interface CouponListViewModel:NavigationListener,RefreshCallback{
    suspend fun loadCoupons():DataState<List<Coupon2>>
}
