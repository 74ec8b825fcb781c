/*
 * Searches the coupon data source with the fixed arguments 0, 10 and "active" and a null last
 * argument, without consulting any booking.
 */
package app.coupons.usecase

import app.common.result.DataState
import app.domain.model.coupon.Coupon2
import coupon.CouponDataSource

class SimpleActiveCouponsUseCase(private val couponRepository: CouponDataSource) : ActiveCouponsUseCase {

    override suspend fun fetchCoupons(): DataState<List<Coupon2>> {
        return couponRepository.searchCoupons(0, 10, "active", null)
    }
}
