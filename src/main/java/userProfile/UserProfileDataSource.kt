/*
 * Declares suspend get, save, clear and refresh of a profile held as DomainBooking; only get
 * returns DataState, and the rest return ViewState.
 */
package userProfile

import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.common.result.ViewState

interface UserProfileDataSource {
    suspend fun getProfile(): DataState<DomainBooking>
    suspend fun clearProfile(): ViewState
    suspend fun saveProfile(profile: DomainBooking): ViewState
    suspend fun refreshProfile(): ViewState
}
