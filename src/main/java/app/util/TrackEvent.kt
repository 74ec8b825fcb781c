/*
 * The suspending helpers run the tracking call in the caller's coroutine and return when it ends.
 * The ViewModel helpers start it in the view model's scope and return at once. Each group is one
 * call under several names.
 */
package app.util

import androidx.lifecycle.ViewModel
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.analytics.track.trackAnalyticsEvent as launchTracking
import app.analytics.track.trackEventSuspend as trackSuspending

// The call helpers under the names this package's callers import; all go to app.analytics.track.

suspend fun TrackAnalyticsEventUseCase.track(event: TrackingEvent) = trackSuspending(this, event)

/**
 * Identical to track.
 */
suspend fun TrackAnalyticsEventUseCase.trackEvent(event: TrackingEvent) = trackSuspending(this, event)

/**
 * The plain-argument form of track, for callers that do not use the extension.
 */
suspend fun trackEventSuspend(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    trackSuspending(trackAnalyticsEventUseCase, analyticsEvent)

suspend fun trackSuspend(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    trackSuspending(trackAnalyticsEventUseCase, analyticsEvent)

/**
 * The event may still be unsent when this returns.
 */
fun ViewModel.trackEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    launchTracking(trackAnalyticsEventUseCase, analyticsEvent)

fun ViewModel.trackAnalyticsEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    launchTracking(trackAnalyticsEventUseCase, analyticsEvent)

fun ViewModel.launchTrackEvent(trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase, analyticsEvent: TrackingEvent) =
    launchTracking(trackAnalyticsEventUseCase, analyticsEvent)
