/*
 * Suspending contract returning, in one DataState, the coupon list together with the current
 * coupon selection.
 */
package app.coupons.usecase

import app.common.result.DataState
import app.domain.model.coupon.Coupon2
import app.domain.model.selection.CouponSelection

interface CouponsWithSelectionUseCase {
    suspend fun fetchCoupons(): DataState<CouponSelection<Coupon2>>
}
