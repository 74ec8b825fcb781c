package app.analytics.track

import app.analytics.TrackingEvent

/**
 * Implementations may fill event.customContext before tracking, mutating the passed event.
 */
interface TrackAnalyticsEventUseCase {

    suspend operator fun invoke(event: TrackingEvent)

    /** The names most callers use for [invoke]. */
    suspend fun track(event: TrackingEvent) = trackEventSuspend(this, event)
    suspend fun trackEvent(event: TrackingEvent) = trackEventSuspend(this, event)
}
