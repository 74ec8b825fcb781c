/*
 * Runs the view model's booking confirmation inside the caller's coroutine.
 */
package app.booking.offer

class BookingConfirmedContinuation(private val viewModel: OfferViewModel) {
    suspend fun run() {
        viewModel.confirmBooking()
    }
}
