/*
 * Suspending contract returning a coupon list wrapped in a DataState result.
 */
package app.coupons.usecase

import app.common.result.DataState
import app.domain.model.coupon.Coupon2

interface ActiveCouponsUseCase {
    suspend fun fetchCoupons(): DataState<List<Coupon2>>
}
