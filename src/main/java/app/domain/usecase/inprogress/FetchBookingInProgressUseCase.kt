package app.domain.usecase.inprogress

import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.isInProgress
import app.common.result.DataState
import userProfile.UserProfileDataSource

/**
 * The current booking when it is placed and in progress, else an error.
 */
class FetchBookingInProgressUseCase(private val currentBooking: UserProfileDataSource) {
    suspend operator fun invoke(): DataState<DomainBooking> =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success ->
                if (result.data.bookingId != null && result.data.isInProgress()) result
                else DataState.Error(AppError("no booking in progress"))
            is DataState.Error -> result
        }
}
