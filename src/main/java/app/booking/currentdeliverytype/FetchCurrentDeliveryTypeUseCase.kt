/*
 * Reads the current booking and returns its delivery type as a success. It returns an error when
 * the booking result has no booking, or when the booking has no delivery type set.
 */
package app.booking.currentdeliverytype

import app.booking.core.current.BookingResult
import app.booking.core.model.DomainBooking
import app.booking.core.model.DeliveryType2
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.common.error.AppError

class FetchCurrentDeliveryTypeUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : DeliveryTypeFetcher {

    /**
     * Placed and not-placed bookings are handled the same way, and any other booking result
     * becomes an error without a booking being read.
     */
    override suspend fun fetchDeliveryType(): DataState<DeliveryType2> = when (val result = fetchCurrentBookingUseCase()) {
        is BookingResult.NotPlacedBooking -> mapToResult(result.domainBooking)
        is BookingResult.PlacedBooking -> mapToResult(result.domainBooking)
        else -> DataState.Error(AppError("Unable to fetch current booking"))
    }

    /**
     * A null delivery type becomes an error, not a success that carries null.
     */
    private fun mapToResult(domainBooking: DomainBooking): DataState<DeliveryType2> =
        domainBooking.deliveryType?.let { DataState.Success(it) }
            ?: DataState.Error(AppError("No delivery type set for current booking"))
}
