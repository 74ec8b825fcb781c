/*
 * Fetches the current booking and returns its coupon. Placed and not-placed bookings both supply
 * the coupon of their domain booking, and an empty result supplies none.
 */
package app.booking.coupon

import app.booking.core.current.BookingResult
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.model.coupon.Coupon2 as Coupon
import app.common.result.DataState
import app.common.error.AppError

internal class GetBookingCouponUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : BookingCouponUseCase {

    override suspend fun getCoupon(): DataState<Coupon> {
        val coupon = when (val booking = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> booking.domainBooking.coupon
            is BookingResult.PlacedBooking -> booking.domainBooking.coupon
            is BookingResult.Empty -> null
        }
        // A null coupon from either booking kind gives the same error as an empty booking, so
        // callers cannot tell the two cases apart.
        return coupon?.let { DataState.Success(it) }
            ?: DataState.Error(AppError("No coupon available for current booking"))
    }
}
