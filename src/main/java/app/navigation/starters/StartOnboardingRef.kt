package app.navigation.starters

import app.domain.model.Destination
import app.flow.onboarding.OnboardingFlowCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Each invoke runs OnboardingFlowCoordinator.start in the caller's coroutine; arity 2 covers the
 * Destination plus the Continuation.
 */
class StartOnboardingRef(target: OnboardingFlowCoordinator) :
    FunctionReference(
        2, target, OnboardingFlowCoordinator::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as OnboardingFlowCoordinator).handleAction(params)
}
