/*
 * Logs the user out by clearing cached user data, resetting the email-onboarding flag and clearing
 * notifications, then clearing navigation history. The ViewState from that history step is
 * returned unchanged and decides whether the callback runs.
 */
package f.a.c.q.d.logout

import app.domain.model.Destination
import app.repository.navigation.NavigationHistoryRepository
import pushNotification.PushNotificationSource
import app.domain.clearusercache.ClearUserCacheUseCase
import app.onboarding.OnboardingPreferences
import app.common.result.ViewState

class LogoutUseCaseImpl(
    private val accountRepository: NavigationHistoryRepository,
    private val notificationRepository: PushNotificationSource,
    private val clearUserCacheUseCase: ClearUserCacheUseCase,
    private val onboardingEmailSeenUseCase: OnboardingPreferences,
    private val logoutCallback: ((Boolean, Destination?) -> Unit)?,
) : LogoutUseCase {

    override suspend fun logout(destination: Destination?): ViewState {
        clearUserCacheUseCase.clear()
        onboardingEmailSeenUseCase.setHasSeenEmailOnboarding(hasSeen = false)
        notificationRepository.clearNotifications()
        val viewState = accountRepository.clearHistory()
        // Only on Loading does the callback run, receiving false and the caller's destination,
        // which may be null. A null callback notifies no one.
        when (viewState) {
            is ViewState.Loading -> logoutCallback?.invoke(false, destination)
            is ViewState.Error -> false
        }
        return viewState
    }

}
