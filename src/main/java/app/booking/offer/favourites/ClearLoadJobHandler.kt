/*
 * A completion handler that sets the view model's pending create job back to null, whether the job
 * ended normally, failed or was cancelled.
 */
package app.booking.offer.favourites

class ClearLoadJobHandler(private val viewModel: UserAddressesComponentViewModel) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        viewModel.pendingCreateJob = null
    }
}
