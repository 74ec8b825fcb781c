/*
 * Runs the view model's logout use case and tracks success when it returns Loading, failure when
 * it returns Error, and nothing for any other state.
 */
package app.profile.userprofile

import app.analytics.events.LogOutFailedEvent
import app.analytics.events.LogOutSucceededEvent
import app.common.result.ViewState

class LogoutCoroutine(private val viewModel: UserProfileViewModel) {

    suspend fun logout() {
        when (viewModel.logoutUseCase.logout(null)) {
            is ViewState.Loading -> {
                viewModel.trackAnalyticsEventUseCase.track(LogOutSucceededEvent)
            }
            is ViewState.Error -> viewModel.trackAnalyticsEventUseCase.track(LogOutFailedEvent)
        }
    }
}
