/*
 * Delegates to a UserProfileDataSource: the booking is handed to its saveProfile method and the
 * resulting ViewState is returned unchanged.
 */
package domain.currentbooking

import app.booking.core.model.DomainBooking
import app.common.result.ViewState
import userProfile.UserProfileDataSource

class CurrentBookingGatewayImpl(
    val currentBookingRepository: UserProfileDataSource,
): CurrentBookingGateway {

    override suspend fun fetchCurrentBooking(booking: DomainBooking): ViewState {
        return currentBookingRepository.saveProfile(booking)
    }
}
