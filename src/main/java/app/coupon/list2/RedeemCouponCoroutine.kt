/*
 * A suspend callback that redeems its stored coupon code through the view model and ignores the
 * scope it receives.
 */
package app.coupon.list2

import kotlinx.coroutines.CoroutineScope

class RedeemCouponCoroutine(
    private val couponCode: String,
    private val viewModel: UserCouponsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.redeemCode(couponCode)
    }
}
