package app.navigation.starters

import app.domain.model.Destination
import app.payments.navigation.ManagePaymentMethodsFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Differs from StartPaymentRef only in the bound type; equality also checks owner and receiver, so
 * they stay distinct.
 */
class StartPaymentEditRef(target: ManagePaymentMethodsFlow) :
    FunctionReference(
        2, target, ManagePaymentMethodsFlow::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as ManagePaymentMethodsFlow).handleAction(params)
}
