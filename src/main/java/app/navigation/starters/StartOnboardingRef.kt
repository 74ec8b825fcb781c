package app.navigation.starters

import app.domain.model.Destination
import app.flow.onboarding.OnboardingFlowCoordinator

/**
 * Each invoke runs OnboardingFlowCoordinator.start in the caller's coroutine; arity 2 covers the
 * Destination plus the Continuation.
 */
class StartOnboardingRef(private val target: OnboardingFlowCoordinator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
