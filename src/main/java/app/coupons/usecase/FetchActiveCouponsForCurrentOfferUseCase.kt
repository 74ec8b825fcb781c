/*
 * Looks up the current booking and, whether it is placed or not, searches the coupon data source
 * with that booking's offer id. With no booking or no offer it returns a DataState.Error and never
 * queries the data source.
 */
package app.coupons.usecase

import app.booking.core.current.BookingResult
import app.booking.core.model.Offer2
import app.common.error.AppError
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.model.coupon.Coupon2
import coupon.CouponDataSource

class FetchActiveCouponsForCurrentOfferUseCase(
    private val couponRepository: CouponDataSource,
    private val currentBookingUseCase: FetchCurrentBookingUseCase
) : ActiveCouponsUseCase {
    /**
     * A null offer short-circuits to an Error; otherwise the offer's id goes in as the last search
     * argument, after the fixed values 0, 10 and "active".
     */
    private suspend fun fetchCouponsForOffer(offer: Offer2?): DataState<List<Coupon2>> =
        offer?.let {
            couponRepository.searchCoupons(0, 10, "active", it.id)
        } ?: DataState.Error(AppError("Could not fetch coupons for missing offer id"))


    override suspend fun fetchCoupons(): DataState<List<Coupon2>> {
        // Placed and not-placed bookings take the same path.
        return when (val bookingRes = currentBookingUseCase()) {
            is BookingResult.Empty -> DataState.Error(AppError("No current booking found"))
            is BookingResult.NotPlacedBooking -> fetchCouponsForOffer(bookingRes.domainBooking.offer)
            is BookingResult.PlacedBooking -> fetchCouponsForOffer(bookingRes.domainBooking.offer)
        }
    }
}
