package app.flow.onboarding

import app.navigation.FormActionHandler

/**
 * Form actions reach onboarding through handleAction, inherited from FormActionHandler.
 */
interface OnboardingFlowCoordinator : FormActionHandler {
    suspend fun startOnboarding()

    /**
     * A step has saved its part: the next incomplete step is shown, or the onboarding finishes.
     */
    suspend fun onStepCompleted()
}
