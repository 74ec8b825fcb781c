package app.booking.coupon

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.coupon.Coupon2
import userProfile.UserProfileDataSource

/**
 * Applies a promo code to the booking being prepared; null takes it off.
 */
class SetCurrentSelectedCouponUseCase(private val currentBooking: UserProfileDataSource) {
    suspend fun set(coupon: Coupon2?): ViewState =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success -> currentBooking.saveProfile(result.data.apply { this.coupon = coupon })
            is DataState.Error -> ViewState.Error(result.error)
        }
}
