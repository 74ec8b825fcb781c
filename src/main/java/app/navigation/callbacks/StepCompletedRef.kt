package app.navigation.callbacks

import app.flow.onboarding.OnboardingFlowCoordinator
import kotlin.jvm.internal.FunctionReference

/**
 * Arity 1 despite no declared argument: the only parameter in the signature is the Continuation.
 */
class StepCompletedRef(target: OnboardingFlowCoordinator) :
    FunctionReference(
        1, target, OnboardingFlowCoordinator::class.java, "onStepCompleted",
        "onStepCompleted(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ),
    suspend () -> Unit {
    override suspend fun invoke() = (receiver as OnboardingFlowCoordinator).onStepCompleted()
}
