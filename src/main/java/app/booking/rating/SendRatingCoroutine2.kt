/*
 * Submits the rating and feedback through the view model's use case, tracks an event and posts a
 * loader event for some result states, then reports the response and requests dismissal.
 */
package app.booking.rating

import app.analytics.ride.RideRatingSubmitFailed
import app.analytics.ride.RideRatingSubmitSucceeded
import app.common.Event
import app.common.result.ViewState
import app.util.GenericLoadingState

class SendRatingCoroutine2(
    private val viewModel: BookingRatingViewModel,
    private val rating: Float,
    private val feedback: String) {
    suspend fun send() {
        val result = viewModel.createBookingRatingUseCase.createRating(rating, feedback)
        // Only Loading and Error post a loader event; any other returned state skips both tracking
        // and posting.
        when (result) {
            is ViewState.Loading -> {
                viewModel.trackAnalyticsEventUseCase.track(RideRatingSubmitSucceeded)
                viewModel.loaderEvents.postValue(Event(GenericLoadingState))
            }
            is ViewState.Error -> {
                viewModel.trackAnalyticsEventUseCase.track(RideRatingSubmitFailed)
                viewModel.loaderEvents.postValue(Event(GenericLoadingState))
            }
            else -> {}
        }

        // Reached for every returned state, so dismissal follows failed submissions too.
        viewModel.onRatingSubmissionResponse()
        viewModel.requestDismiss()
    }
}
