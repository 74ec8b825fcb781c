package app.main.common

import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent

/** The call helper under the name this package's callers import; it goes to app.analytics.track. */
fun track(viewModel: ViewModel, trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    viewModel.trackAnalyticsEvent(trackAnalyticsEventUseCase, analyticsEvent)
