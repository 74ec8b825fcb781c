/*
 * Derives onboarding state from the account type and two step checkers, tried in order.
 */
package app.usecase.onboarding

import app.common.result.ViewState
import app.domain.businessaccount.IsBusinessAccountUseCase
import f.a.c.q.d.onboarding.StepCompletionChecker

class IsOnboardingCompleteUseCaseImpl(
    private val getNamesStepCompletionResult: StepCompletionChecker,
    private val getEmailStepCompletionResult: StepCompletionChecker,
    private val isBusinessAccountUseCase: IsBusinessAccountUseCase
) : IsOnboardingCompleteUseCase {

    override suspend fun isOnboardingComplete(): ViewState {
        // Business accounts get Loading without running either checker, and the email checker runs
        // only after the name step passes.
        return if (isBusinessAccountUseCase()) {
            ViewState.Loading
        }  else if (!isNameStepComplete()) {
            ViewState.Error()
        } else if (!isEmailStepComplete()) {
            ViewState.Error()
        } else {
            ViewState.Loading
        }
    }

    /**
     * A step counts as complete only when its checker returns ViewState.Loading.
     */
    suspend fun isEmailStepComplete() = getEmailStepCompletionResult.getStepCompletionResult() is ViewState.Loading

    suspend fun isNameStepComplete() = getNamesStepCompletionResult.getStepCompletionResult() is ViewState.Loading
}
