/*
 * Declares suspend coupon search, paged by offset and limit with an optional status, and
 * redemption; both return DataState of a Coupon2 list.
 */
package coupon

import app.common.result.DataState
import app.domain.model.coupon.Coupon2
import com.belronex.core.data.model.coupon.CouponRequestBody

interface CouponDataSource {
    suspend fun searchCoupons(offset: Int, limit: Int, query: String, status: String?): DataState<List<Coupon2>>
    suspend fun redeemCoupon(couponRequestBody: CouponRequestBody): DataState<List<Coupon2>>
}
