package app.analytics

import android.content.Context
import android.net.Uri
import com.crossstreetcars.passengerapp.R
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity

/**
 * The Snowplow emitter that provideTracker takes: it posts the tracked events to the collector of
 * the backend that the app's setting (R.string.backend_url) names. The emitter takes the host and
 * port alone; the setting's scheme picks its plain or secure requests.
 */
fun provideEmitter(context: Context): Emitter = Uri.parse(context.getString(R.string.backend_url)).let { url ->
    Emitter.EmitterBuilder(url.authority, context)
        .security(if (url.scheme == "https") RequestSecurity.HTTPS else RequestSecurity.HTTP).build()
}
