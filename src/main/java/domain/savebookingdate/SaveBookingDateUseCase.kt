package domain.savebookingdate

import app.common.result.DataState
import app.common.result.ViewState
import org.threeten.bp.ZonedDateTime
import userProfile.UserProfileDataSource

/**
 * Sets the pickup date of the booking being prepared; null books for now.
 */
class SaveBookingDateUseCase(private val currentBooking: UserProfileDataSource) {
    suspend fun save(date: ZonedDateTime?): ViewState =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success -> currentBooking.saveProfile(result.data.apply { pickupDate = date })
            is DataState.Error -> ViewState.Error(result.error)
        }
}
