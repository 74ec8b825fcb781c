package app.analytics

import app.common.getClassSimpleName
import app.domain.model.UserProfile
import app.logging.Logger
import f.f.a.a.k_2

class SnowplowAnalyticsService(
    private val tracker: k_2,
    private val logger: Logger
) : AnalyticsService {

    override suspend fun trackEvent(event: TrackingEvent) {
        // Every event gets these four entries. source is fixed to "frontend", whichever screen
        // raised the event.
        val mainData = f.f.a.a.o.c().apply {
            b("source", "frontend")
            b("action_name", event.actionName)
            b("screen_name", event.screenName)
            // The TrackingEvent errorCode property is always null, so this entry is always null.
            b("error_code", event.errorCode)
        }

        // Every event is wrapped in this one action schema. The event's own fields never choose
        // the schema.
        val selfDescribingJson = f.f.a.a.o.b("iglu:com.belronex/action/jsonschema/1-0-0", mainData).also {
            logger.debug("SNOWPLOW : ${event.getClassSimpleName()}", it.toString())
        }

        val snowplowEventBuilder = f.f.a.a.n.h.e().apply {
            this.d = selfDescribingJson
            // Only events with a customContext get an extra context. The context is built from
            // that payload's schemaKey and data.
            event.customContext?.let {
                val contextJson = f.f.a.a.o.b(it.schemaKey).apply {
                    d(it.schemaKey)
                    // The whole data map is stored under the single key "data", null values
                    // included.
                    it.data?.let { customData -> b_4.put("data", customData) }
                    logger.debug("SNOWPLOW : ${event.getClassSimpleName()} Custom Data", this.toString())
                }
                // At most one custom context is attached per event: the event's own payload.
                this.a = arrayListOf(contextJson)
            }
        }

        tracker.e(f.f.a.a.n.h(snowplowEventBuilder))
    }

    override suspend fun setUser(user: UserProfile?) {
        // Nothing is stored when c_3 is null. A null user stores a null uid.
        tracker.c_3?.let { subject -> subject.a.put("uid", user?.id) }
    }

    override suspend fun flush() {
        // Flushing goes through k_2.b with this tracker rather than through an instance call.
        k_2.b(tracker)
    }
}
