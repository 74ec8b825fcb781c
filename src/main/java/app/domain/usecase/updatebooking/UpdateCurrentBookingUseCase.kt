package app.domain.usecase.updatebooking

import app.booking.core.model.DomainBooking
import app.common.result.ViewState
import userProfile.UserProfileDataSource

/**
 * Keeps the booking as the current one.
 */
class UpdateCurrentBookingUseCase(private val currentBooking: UserProfileDataSource) : domain.currentbooking.CurrentBookingGateway {
    suspend operator fun invoke(booking: DomainBooking): ViewState = currentBooking.saveProfile(booking)

    override suspend fun fetchCurrentBooking(booking: DomainBooking): ViewState = invoke(booking)
}
