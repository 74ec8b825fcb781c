/*
 * Invoking this callback finishes the coupon flow through CouponFlowRouter.finish.
 */
package app.navigation.callbacks

import app.coupon.flow.CouponFlowRouter

class DismissCouponsAction(private val router: CouponFlowRouter) : () -> Unit {

    override fun invoke() {
        router.finish()
    }
}
