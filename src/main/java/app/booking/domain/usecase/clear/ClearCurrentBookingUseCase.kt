/*
 * Clears the current booking by clearing the profile data source, returning the ViewState that
 * source gives back.
 */
package app.booking.domain.usecase.clear

import app.common.result.ViewState
import userProfile.UserProfileDataSource

/**
 * Forgets the current booking.
 */
class ClearCurrentBookingUseCase(private val currentBooking: UserProfileDataSource) {
    suspend operator fun invoke(): ViewState = currentBooking.clearProfile()
}
