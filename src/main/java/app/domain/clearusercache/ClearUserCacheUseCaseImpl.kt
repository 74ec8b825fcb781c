/*
 * Wipes the signed-in user's cached state in one suspending call. It first detaches the analytics
 * user, then clears each current-session repository, then the profile and settings data sources.
 * The calls run one after another in the listed order, so a call that throws leaves the later
 * stores uncleared. No result from any clear is checked, and the method ends with the same view
 * state whenever it completes.
 */
package app.domain.clearusercache

import app.analytics.AnalyticsService
import app.common.result.ViewState
import app.repository.currentaccount.CurrentAccountRepository
import app.repository.currentbooking.CurrentBookingRepository
import app.repository.currentcustomfields.CurrentCustomFieldsRepository
import app.repository.currentfare.CurrentFareRepository
import app.repository.currentfleets.CurrentFleetsRepository
import app.userprofile.UserProfileDataSource
import app.usersettings.UserSettingsDataSource

class ClearUserCacheUseCaseImpl(
    private val currentBookingRepository: CurrentBookingRepository,
    private val currentAccountRepository: CurrentAccountRepository,
    private val currentFareRepository: CurrentFareRepository,
    private val currentCustomFieldsRepository: CurrentCustomFieldsRepository,
    private val currentFleetsRepository: CurrentFleetsRepository,
    private val analyticsRepository: AnalyticsService,
    private val userProfileDataSource: UserProfileDataSource,
    private val userSettingsDataSource: UserSettingsDataSource
) : ClearUserCacheUseCase {
    override suspend fun clear(): ViewState {
        // Passing null detaches the current user from analytics before any cached data is removed.
        analyticsRepository.setUser(null)
        currentBookingRepository.clear()
        currentFareRepository.clear()
        currentAccountRepository.clear()
        currentCustomFieldsRepository.clear()
        currentFleetsRepository.clear()
        userProfileDataSource.clearUserProfile()
        userSettingsDataSource.clearUserSettings()
        return ViewState.Loading
    }
}
