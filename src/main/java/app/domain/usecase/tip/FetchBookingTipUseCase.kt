package app.domain.usecase.tip

import app.booking.core.current.BookingResult
import app.common.error.AppError
import app.common.result.DataState
import app.domain.model.tip.DomainTip
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase

/**
 * The tip of the ride in progress, as its last fetch gave it: an error when it has none.
 */
class FetchBookingTipUseCase(private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase) : FetchTipUseCase {

    override suspend fun fetchTip(forceRefresh: Boolean): DataState<DomainTip> =
        (fetchCurrentBookingUseCase() as? BookingResult.PlacedBooking)?.domainBooking?.tip
            ?.let { DataState.Success(it) } ?: DataState.Error(AppError("no tip on the booking"))
}
