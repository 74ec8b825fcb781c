/*
 * Reads the current booking once and returns its pickup date as DataState.Success. It returns
 * DataState.Error when the result is Empty or no pickup date is found.
 */
package f.a.c.q.d.bookingdate

import app.booking.core.current.BookingResult
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.common.error.AppError
import app.common.result.DataState
import org.threeten.bp.ZonedDateTime as q_2

class GetBookingDateUseCaseImpl(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : BookingDateUseCase {

    override suspend fun getDate(): DataState<q_2> {
        // Placed and not-placed bookings are handled alike, and only Empty maps straight to null.
        val date = when (val bookingResult = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> bookingResult.domainBooking.pickupDate
            is BookingResult.PlacedBooking -> bookingResult.domainBooking.pickupDate
            is BookingResult.Empty -> null
        }
        return if (date == null) {
            DataState.Error(AppError("No date available for current booking"))
        } else {
            DataState.Success(data = date)
        }
    }
}
