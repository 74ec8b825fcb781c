package app.analytics

import android.content.Context
import android.net.Uri
import com.crossstreetcars.passengerapp.R
import com.snowplowanalytics.snowplow.tracker.Emitter

/**
 * The Snowplow emitter that provideTracker takes: it posts the tracked events to the collector of
 * the backend that the app's setting (R.string.backend_url) names. The emitter takes the host and
 * port alone and adds the scheme itself.
 */
fun provideEmitter(context: Context): Emitter =
    Emitter.EmitterBuilder(Uri.parse(context.getString(R.string.backend_url)).authority, context).build()
