/*
 * Sends app tracking events to a Snowplow tracker. Each event becomes a self-describing action
 * payload holding the fixed source "frontend" plus the event's action name, screen name and error
 * code. When the event has a custom SchemaPayload, that payload is attached as an extra context.
 * setUser writes the user id onto the tracker's subject, and flush asks the tracker's emitter to
 * send what it holds.
 */
package app.analytics

import app.common.getClassSimpleName
import app.domain.model.UserProfile
import app.logging.Logger
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.payload.TrackerPayload

class SnowplowAnalyticsService(
    private val tracker: Tracker,
    private val logger: Logger
) : AnalyticsService {

    override suspend fun trackEvent(event: TrackingEvent) {
        val mainData = TrackerPayload().apply {
            add("source", "frontend")
            add("action_name", event.actionName)
            add("screen_name", event.screenName)
            add("error_code", event.errorCode)
        }

        // Every event is wrapped in this same action schema; event-specific fields travel only in
        // the custom context.
        val selfDescribingJson = SelfDescribingJson("iglu:com.belronex/action/jsonschema/1-0-0", mainData).also {
            logger.debug("SNOWPLOW : ${event.getClassSimpleName()}", it.toString())
        }

        val snowplowEventBuilder = SelfDescribing.builder().apply {
            eventData(selfDescribingJson)
            // An event without a custom context is sent with the action payload alone.
            event.customContext?.let {
                val contextJson = SelfDescribingJson(it.schemaKey).apply {
                    setSchema(it.schemaKey)
                    it.data?.let { customData -> setData(customData) }
                    logger.debug("SNOWPLOW : ${event.getClassSimpleName()} Custom Data", this.toString())
                }
                // The context list always holds exactly one entry: the event's own custom payload.
                customContext(arrayListOf(contextJson))
            }
        }

        tracker.track(snowplowEventBuilder.build())
    }

    override suspend fun setUser(user: UserProfile?) {
        // Nothing is stored when there is no subject. A null user stores a null uid.
        tracker.subject?.let { subject -> subject.setUserId(user?.id) }
    }

    override suspend fun flush() {
        tracker.emitter.flush()
    }
}
