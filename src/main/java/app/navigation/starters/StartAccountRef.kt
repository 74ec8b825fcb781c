package app.navigation.starters

import app.coupon.flow.CouponFlowRouter
import app.domain.model.Destination
import kotlin.jvm.internal.FunctionReference

/**
 * Forwards to CouponFlowRouter.start; the signature string and arity 2 must stay in step with that
 * suspend method.
 */
class StartAccountRef(target: CouponFlowRouter) :
    FunctionReference(
        2, target, CouponFlowRouter::class.java, "start",
        "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = (receiver as CouponFlowRouter).handleAction(params)
}
