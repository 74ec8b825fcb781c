/*
 * Loads the user profile from the repository and, on success, registers it with analytics before
 * handing back the same result.
 */
package app.usecase.userprofile

import app.analytics.AnalyticsService
import app.common.result.DataState
import app.domain.model.UserProfile
import app.repository.userprofile.UserProfileRepository

class FetchUserProfileUseCaseImpl(
    private val userProfileRepository: UserProfileRepository,
    private val analyticsRepository: AnalyticsService
) : FetchUserProfileUseCase {

    override suspend fun fetchUserProfile(calculateKarats: Boolean): DataState<UserProfile> {
        return userProfileRepository.fetchUserProfile(calculateKarats)
            .apply {
                // Error and other states are returned untouched and skip the analytics call,
                // because apply returns the original result.
                if (this is DataState.Success) {
                    analyticsRepository.setUser(this.data)
                }
            }
    }
}
