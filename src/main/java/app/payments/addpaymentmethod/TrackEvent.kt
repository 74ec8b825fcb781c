package app.payments.addpaymentmethod

import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent as launchTracking

/** The call helper this package's callers use without an import; it goes to app.analytics.track. */
fun ViewModel.trackAnalyticsEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    launchTracking(trackAnalyticsEventUseCase, analyticsEvent)
