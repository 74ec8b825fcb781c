package com.app.common

import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent
import app.analytics.track.trackEventSuspend

// The call helpers under the names this package's callers import; all go to app.analytics.track.

suspend fun TrackAnalyticsEventUseCase.track(event: TrackingEvent) = trackEventSuspend(this, event)

fun ViewModel.trackEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    trackAnalyticsEvent(trackAnalyticsEventUseCase, analyticsEvent)
