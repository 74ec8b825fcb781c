/*
 * Suspending callback that reports a completed step to OnboardingFlowCoordinator.onStepCompleted;
 * invoke it from a coroutine.
 */
package app.navigation.callbacks

import app.flow.onboarding.OnboardingFlowCoordinator

class StepCompletedAction(
    private val coordinator: OnboardingFlowCoordinator,
) {
    suspend operator fun invoke() {
        coordinator.onStepCompleted()
    }
}
