package app.coupons.usecase

import app.common.result.DataState
import app.domain.model.coupon.Coupon2
import com.belronex.core.data.model.coupon.CouponRequestBody
import coupon.CouponDataSource

/**
 * Adds a promo code to the passenger's coupons; answers with the coupons it added.
 */
class RedeemCouponCodeUseCase(private val couponDataSource: CouponDataSource) {
    suspend operator fun invoke(code: String): DataState<List<Coupon2>> =
        couponDataSource.redeemCoupon(CouponRequestBody(code))
}
