/*
 * Reads the booking being prepared from the profile store and wraps its offer as a success.
 */
package domain.usecase.currentoffer

import app.booking.core.model.Offer2
import app.common.error.AppError
import app.common.result.DataState
import userProfile.UserProfileDataSource

/**
 * The offer chosen for the booking being prepared.
 */
class FetchCurrentOfferUseCase(private val currentBooking: UserProfileDataSource) {
    /**
     * A failed read and a booking with no offer both end in the same "No offer chosen" error.
     */
    suspend fun fetch(): DataState<Offer2> =
        (currentBooking.getProfile() as? DataState.Success)?.data?.offer?.let { DataState.Success(it) }
            ?: DataState.Error(AppError("No offer chosen"))
}
