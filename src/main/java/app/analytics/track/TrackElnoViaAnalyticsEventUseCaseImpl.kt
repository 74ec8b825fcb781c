/*
 * Sets an event's context from the user profile, with its booking id and median waiting time,
 * before tracking it. On any non-success state the event keeps whatever context it already had and
 * is still tracked. The booking-offer tracker differs here, because it clears the context on
 * failure.
 */
package app.analytics.track

import app.analytics.AnalyticsService
import app.analytics.BookingWaitingTimeEvent
import app.analytics.TrackingEvent
import app.common.result.DataState
import userProfile.UserProfileDataSource

@Suppress("UseDataClass")
class TrackElnoViaAnalyticsEventUseCaseImpl(
    private val currentBookingRepository: UserProfileDataSource,
    private val analyticsDataSource: AnalyticsService
) : TrackAnalyticsEventUseCase {

    override suspend operator fun invoke(event: TrackingEvent) {
        when (val state = currentBookingRepository.getProfile()) {
            is DataState.Success -> event.customContext = BookingWaitingTimeEvent(
                bookingId = state.data.bookingId,
                medianWaitingTime = state.data.waitingTime
            )
            else -> Unit
        }
        analyticsDataSource.trackEvent(event)
    }
}
