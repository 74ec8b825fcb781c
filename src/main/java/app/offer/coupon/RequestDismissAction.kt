/*
 * Function object that closes the coupon list by calling the view model's onDismiss.
 */
package app.offer.coupon

class RequestDismissAction(
    private val viewModel: OfferCouponListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onDismiss()
    }
}
