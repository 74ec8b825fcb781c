/*
 * Ignores the given throwable, which may be null, and recomputes the ETA.
 */
package app.booking.ui

class ErrorRetryLambda(val viewModel: BookingViewModel) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        viewModel.updateEta()
    }
}
