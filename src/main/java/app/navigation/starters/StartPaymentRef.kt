package app.navigation.starters

import app.domain.model.Destination
import app.payments.navigation.AddPaymentMethodFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Suspending call into AddPaymentMethodFlow.start; arity is 2 because the Continuation counts
 * alongside the Destination.
 */
class StartPaymentRef(target: AddPaymentMethodFlow) :
    FunctionReference(
        2, target, AddPaymentMethodFlow::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as AddPaymentMethodFlow).handleAction(params)
}
