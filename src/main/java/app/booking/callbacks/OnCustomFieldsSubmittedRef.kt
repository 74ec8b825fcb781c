package app.booking.callbacks

import app.booking.offer.CheckoutViewModel

/**
 * Reference for OnCustomFieldsSubmitted callback: refreshes the offer, then submits the custom fields.
 */
internal class OnCustomFieldsSubmittedRef(
    internal val viewModel: CheckoutViewModel
) : Function0<Unit> {
    /**
     * No coroutine is launched here; both calls run on the caller's thread.
     */
    override fun invoke() {
        viewModel.refreshOffer()
        viewModel.submitCustomFields()
    }
}
