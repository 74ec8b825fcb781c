/*
 * Fills an event's context with the host, path and query of the launching intent URI, then tracks
 * it. If the URI lookup is not a success, the event keeps its existing context and is still sent.
 */
package app.analytics.track

import androidx.core.text.htmlEncode
import app.analytics.AnalyticsService
import app.analytics.DeeplinkEvent
import app.analytics.TrackingEvent
import app.common.result.DataState
import app.intent.params.IntentUriSource

class TrackDeepLinkAnalyticsEventUseCaseImpl(
    private val intentDataParamsDataSource: IntentUriSource,
    private val analyticsDataSource: AnalyticsService
) : TrackAnalyticsEventUseCase {
    override suspend fun invoke(event: TrackingEvent) {
        val uriState = intentDataParamsDataSource.getUri()
        if (uriState is DataState.Success) {
            val uri = uriState.data
            // A missing host becomes empty; the query is HTML-escaped, e.g. a&b to a&amp;b.
            event.customContext = DeeplinkEvent(
                uri.host ?: "",
                uri.pathSegments.joinToString("/"),
                uri.query?.htmlEncode()
            )
        }
        analyticsDataSource.trackEvent(event)
    }
}
