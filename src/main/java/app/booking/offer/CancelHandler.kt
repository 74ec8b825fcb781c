/*
 * Ignores the cause it is given and reports job completion to the view model.
 */
package app.booking.offer

class CancelHandler(private val viewModel: OfferViewModel) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        viewModel.onJobCompleted()
    }
}
