/*
 * Invokes the analytics use case with the given event, suspending until that call returns.
 */
package app.dialog

import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase

suspend fun trackAsync(useCase: TrackAnalyticsEventUseCase, tracker: TrackingEvent) {
    useCase(tracker)
}
