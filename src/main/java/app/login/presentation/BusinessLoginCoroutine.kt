/*
 * Runs a business-account login: it logs BusinessAccountSelected, sets the business loading flag
 * so the button shows LOADING, then hands the login result to handleLoginResult.
 */
package app.login.presentation

import app.analytics.login.BusinessAccountSelected
import app.domain.auth.AuthAccountType
import app.util.track

class BusinessLoginCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.trackAnalyticsEventUseCase.track(BusinessAccountSelected)
        viewModel.businessLoading.value = true
        val result = viewModel.loginUseCase.login(AuthAccountType.BUSINESS)
        viewModel.handleLoginResult(result)
    }
}
