package app.flow.onboarding

import app.navigation.FormActionHandler

/**
 * Form actions reach onboarding through handleAction, inherited from FormActionHandler.
 */
interface OnboardingFlowCoordinator : FormActionHandler {
    suspend fun startOnboarding()
}
