/*
 * Stores the booking as the current one through the data source.
 */
package app.domain.usecase.updatebooking

import app.booking.core.model.DomainBooking
import app.common.result.ViewState
import domain.currentbooking.CurrentBookingGateway
import userProfile.UserProfileDataSource

/**
 * Keeps the booking as the current one.
 */
class UpdateCurrentBookingUseCase(private val currentBooking: UserProfileDataSource) : CurrentBookingGateway {
    suspend operator fun invoke(booking: DomainBooking): ViewState = currentBooking.saveProfile(booking)

    /**
     * Despite its name, the gateway's fetchCurrentBooking stores the booking; it is the same save
     * that invoke does.
     */
    override suspend fun fetchCurrentBooking(booking: DomainBooking): ViewState = invoke(booking)
}
