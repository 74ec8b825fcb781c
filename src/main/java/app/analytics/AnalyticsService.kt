package app.analytics

import app.domain.model.UserProfile

/**
 * Implementations get the user through setUser and collect events with trackEvent; flush pushes
 * out collected events.
 */
interface AnalyticsService {

    /**
     * Tracks given [event] on analytics service.
     */
    suspend fun trackEvent(event: TrackingEvent)

    /**
     * Sets the user for the service.
     */
    suspend fun setUser(user: UserProfile?)

    /**
     * Flushes the tracker to collect the active events
     */
    suspend fun flush()
}
