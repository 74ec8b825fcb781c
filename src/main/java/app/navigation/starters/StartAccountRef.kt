/*
 * Suspending callback that forwards the nullable Destination unchanged to handleAction on the held
 * CouponFlowRouter.
 */
package app.navigation.starters

import app.coupon.flow.CouponFlowRouter
import app.domain.model.Destination

class StartAccountRef(private val target: CouponFlowRouter) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
