package app.booking.rating

import app.analytics.ride.RideRatingSubmitSelected

/**
 * Track rating submit selection
 */
class SendRatingCoroutine(private val viewModel: BookingRatingViewModel) {

  /**
   * Log event
   */
  suspend fun send() {
    // Suspends until the submit-selected event is tracked; no rating is sent here.
    viewModel.trackAnalyticsEventUseCase.track(RideRatingSubmitSelected)
  }
}
