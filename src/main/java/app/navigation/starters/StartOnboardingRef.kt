package app.navigation.starters

import app.domain.model.Destination
import app.flow.onboarding.OnboardingFlowCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each invoke runs OnboardingFlowCoordinator.start in the caller's coroutine; arity 2 covers the
 * Destination plus the Continuation.
 */
class StartOnboardingRef(private val target: OnboardingFlowCoordinator) : suspend (Destination?) -> Unit {
    // The coordinator moves the screen's nav controller, which only the main thread may do.
    override suspend fun invoke(params: Destination?) = withContext(Dispatchers.Main) { target.handleAction(params) }
}
