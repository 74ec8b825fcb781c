package com.belronex.passengerapp

import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent

/** The call helper under the name this package's callers import; it goes to app.analytics.track. */
fun ViewModel.trackEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    trackAnalyticsEvent(trackAnalyticsEventUseCase, analyticsEvent)
