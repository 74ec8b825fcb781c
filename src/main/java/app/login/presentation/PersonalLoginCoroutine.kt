/*
 * Runs a personal login: it logs GetStartedSelected, sets personal loading so that button shows
 * LOADING, then passes the login result to handleLoginResult.
 */
package app.login.presentation

import app.analytics.login.GetStartedSelected
import app.domain.auth.AuthAccountType
import app.util.track

class PersonalLoginCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.trackAnalyticsEventUseCase.track(GetStartedSelected)
        viewModel.personalLoading.value = true
        val result = viewModel.loginUseCase.login(AuthAccountType.PERSONAL)
        viewModel.handleLoginResult(result)
    }
}
