/*
 * Only sends the log-out-selected analytics event and performs no logout itself.
 */
package app.profile.userprofile

import app.analytics.events.LogOutSelectedEvent

class LogoutButtonClickCoroutine(
    private val viewModel: UserProfileViewModel
) {

    suspend fun onLogoutButtonClick() {
        viewModel.trackAnalyticsEventUseCase.track(LogOutSelectedEvent)
    }
}
