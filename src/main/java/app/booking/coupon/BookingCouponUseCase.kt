/*
 * Declares a suspend call that yields a Coupon wrapped in DataState.
 */
package app.booking.coupon

import app.domain.model.coupon.Coupon2 as Coupon
import app.common.result.DataState

interface BookingCouponUseCase {
    suspend fun getCoupon(): DataState<Coupon>
}
