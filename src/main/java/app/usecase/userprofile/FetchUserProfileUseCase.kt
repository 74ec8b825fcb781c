/*
 * Contract for loading the user profile, optionally asking for karat calculation.
 */
package app.usecase.userprofile

import app.common.result.DataState
import app.domain.model.UserProfile

interface FetchUserProfileUseCase {
    suspend fun fetchUserProfile(calculateKarats: Boolean = false): DataState<UserProfile>
}
