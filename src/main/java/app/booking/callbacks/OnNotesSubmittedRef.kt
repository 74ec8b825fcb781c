/*
 * Non-suspending function value that forwards each invoke to the checkout view model's
 * onNotesSubmitted.
 */
package app.booking.callbacks

import app.booking.offer.CheckoutViewModel

/**
 * Reference for OnNotesSubmitted callback.
 */
internal class OnNotesSubmittedRef(
    internal val viewModel: CheckoutViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onNotesSubmitted()
    }
}
