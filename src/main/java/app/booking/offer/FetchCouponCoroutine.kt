/*
 * A suspending block that runs the view model's coupon use case and stores its data as the view
 * model's coupon, replacing any earlier value.
 */
package app.booking.offer

import app.common.result.DataState
import kotlinx.coroutines.CoroutineScope

class FetchCouponCoroutine(private val viewModel: OfferViewModelImpl) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed lookup clears the coupon.
        viewModel.coupon = when (val result = viewModel.couponUseCase.execute()) {
            is DataState.Success -> result.data
            is DataState.Error -> null
        }
    }
}
