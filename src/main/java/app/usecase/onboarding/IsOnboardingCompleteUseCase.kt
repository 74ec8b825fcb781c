/*
 * Contract reporting onboarding completion as a ViewState rather than a Boolean.
 */
package app.usecase.onboarding

import app.common.result.ViewState

interface IsOnboardingCompleteUseCase {
    suspend fun isOnboardingComplete(): ViewState
}
