package app.analytics.track

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The one body behind the call helpers (track, trackEvent, trackAnalyticsEvent, launchTrackEvent,
 * trackEventAsync, sendAnalyticsEvent …): hands the event to the use case. Errors reach the caller.
 */
suspend fun trackEventSuspend(
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    analyticsEvent: TrackingEvent
) = trackAnalyticsEventUseCase(analyticsEvent)

/**
 * For callers that don't suspend: tracks in the view model's scope, so it stops when the view
 * model is cleared.
 */
fun ViewModel.trackAnalyticsEvent(
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    analyticsEvent: TrackingEvent
): Job = viewModelScope.launch { trackEventSuspend(trackAnalyticsEventUseCase, analyticsEvent) }
