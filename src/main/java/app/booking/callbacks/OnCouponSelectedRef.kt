package app.booking.callbacks

import androidx.lifecycle.viewModelScope
import app.booking.offer.CheckoutViewModel
import app.booking.offer.FetchCouponCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reference for OnCouponSelected callback: launches [FetchCouponCoroutine] on the IO dispatcher,
 * then refreshes the offer.
 */
internal class OnCouponSelectedRef(
    internal val viewModel: CheckoutViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = FetchCouponCoroutine(viewModel, null)
        )
        // Runs without waiting for the coupon fetch launched above, so the two may finish in
        // either order.
        viewModel.refreshOffer()
    }
}
