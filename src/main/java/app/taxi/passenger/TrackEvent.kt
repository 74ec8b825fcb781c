package app.taxi.passenger

import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent

/** The call helper under the name this package's callers import; it goes to app.analytics.track. */
fun ViewModel.sendAnalyticsEvent(tracker: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    trackAnalyticsEvent(tracker, analyticsEvent)
