package app.elnovia.awaiting.driver

import app.booking.core.current.BookingResult
import app.booking.core.model.BookingStatus2
import app.booking.validation.BookingChecker
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import org.threeten.bp.ZonedDateTime

/**
 * Whether the search for a driver has lasted longer than the waiting time the booking announced,
 * so the user is told it takes longer than usual.
 */
class WaitingForDriverPromptChecker(private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase) : BookingChecker {
    override suspend fun check(): DataState<Boolean> {
        val booking = (fetchCurrentBookingUseCase() as? BookingResult.PlacedBooking)?.domainBooking
            ?: return DataState.Success(false)
        val created = booking.createdDate ?: return DataState.Success(false)
        val waitingSeconds = booking.waitingTime ?: return DataState.Success(false)
        return DataState.Success(
            booking.status == BookingStatus2.ASSIGNING_DRIVER &&
                ZonedDateTime.now().isAfter(created.plusSeconds(waitingSeconds.toLong()))
        )
    }
}
