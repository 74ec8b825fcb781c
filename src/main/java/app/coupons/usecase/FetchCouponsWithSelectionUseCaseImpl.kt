/*
 * Builds one CouponSelection from two lookups: first the coupon list from the injected
 * ActiveCouponsUseCase, then the coupon attached to the current booking. The coupon fetch runs
 * first, and any non-success result stops there, so the booking is queried only after the coupons
 * load.
 */
package app.coupons.usecase

import app.common.error.AppError
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.booking.core.current.BookingResult
import app.domain.model.coupon.Coupon2
import app.domain.model.selection.CouponSelection

class FetchCouponsWithSelectionUseCaseImpl(
    private val fetchCouponsUseCase: ActiveCouponsUseCase,
    private val currentBookingUseCase: FetchCurrentBookingUseCase
) : CouponsWithSelectionUseCase {
    /**
     * A booking with a null coupon is still a Success; only a missing booking yields an Error.
     */
    private suspend fun getSelectionResult(): DataState<Coupon2?> {
        when (val booking = currentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> return DataState.Success(booking.domainBooking.coupon)
            is BookingResult.PlacedBooking -> return DataState.Success(booking.domainBooking.coupon)
            is BookingResult.Empty -> return DataState.Error(AppError("Unable to fetch current booking"))
        }
    }

    override suspend fun fetchCoupons(): DataState<CouponSelection<Coupon2>> {
        val couponsResult = fetchCouponsUseCase.fetchCoupons()
        // Any failure from the coupon lookup is replaced by this generic message, so the
        // underlying AppError is dropped.
        if(couponsResult !is DataState.Success) return  DataState.Error(AppError("Unable to fetch coupons"))
        val selectionResult = getSelectionResult()
        // A booking Error passes through unchanged, keeping its own message.
        return when(selectionResult) {
            is DataState.Error -> selectionResult
            is DataState.Success -> {
                val selection = selectionResult.data
                DataState.Success(CouponSelection(selection, couponsResult.data))
            }
        }
    }
}
