/*
 * Suspending no-argument callback that calls onStepCompleted on the held
 * OnboardingFlowCoordinator.
 */
package app.navigation.callbacks

import app.flow.onboarding.OnboardingFlowCoordinator

class StepCompletedRef(private val target: OnboardingFlowCoordinator) : suspend () -> Unit {
    override suspend fun invoke() = target.onStepCompleted()
}
