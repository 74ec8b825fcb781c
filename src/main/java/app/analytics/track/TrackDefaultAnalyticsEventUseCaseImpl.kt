/*
 * Forwards each event to the analytics service as given, setting no custom context.
 */
package app.analytics.track

import app.analytics.AnalyticsService
import app.analytics.TrackingEvent

internal class TrackDefaultAnalyticsEventUseCaseImpl(
    private val analyticsDataSource: AnalyticsService
) : TrackAnalyticsEventUseCase {

    override suspend fun invoke(event: TrackingEvent) {
        analyticsDataSource.trackEvent(event)
    }
}
