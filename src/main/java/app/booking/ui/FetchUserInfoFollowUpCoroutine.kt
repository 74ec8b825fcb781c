/*
 * Retries the booking fetch, reaching the view model through the error handler that launched it.
 */
package app.booking.ui

class FetchUserInfoFollowUpCoroutine(val parent: FetchErrorHandler) {
    suspend fun run() {
        parent.viewModel.retryFetchBooking()
    }
}
