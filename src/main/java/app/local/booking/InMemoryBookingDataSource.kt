/*
 * Holds one booking in a mutable field that serves as both a profile data source and a
 * current-booking repository. Each write replaces or nulls that field and reports
 * ViewState.Loading.
 */
package app.local.booking

import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import userProfile.UserProfileDataSource

class InMemoryBookingDataSource : UserProfileDataSource, app.repository.currentbooking.CurrentBookingRepository {
    override suspend fun clear() = clearProfile()

    var booking: DomainBooking? = null

    override suspend fun clearProfile(): ViewState {
        booking = null
        return ViewState.Loading
    }

    override suspend fun saveProfile(data: DomainBooking): ViewState {
        booking = data
        return ViewState.Loading
    }

    /**
     * Hands out copy() of the stored booking. An empty store yields an error state rather than
     * null.
     */
    override suspend fun getProfile(): DataState<DomainBooking> =
        booking?.let { DataState.Success(it.copy()) } ?: DataState.Error(
            AppError("No in memory booking found")
        )

    /**
     * Changes the stored booking in place, keeping it but dropping its bookingId. With nothing
     * stored, this does nothing.
     */
    override suspend fun refreshProfile(): ViewState {
        booking?.apply {
            bookingId = null
        }
        return ViewState.Loading
    }

}
