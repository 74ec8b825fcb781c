/*
 * Runs the real tracker against the local backend's collector and reads back what reached it: one
 * test drives the tracking use case and changes the user between events, the other clicks the
 * privacy row in the app's about activity. awaitActions idles the main looper, parses the payload
 * of each collected event and keeps the action schema's name, screen and uid. The server is
 * stopped after each test.
 */
package app.analytics

import android.net.ConnectivityManager
import app.analytics.events.AboutViewedEvent
import app.analytics.events.GiveAppFeedbackSelectedEvent
import app.analytics.events.PrivacyPolicySelectedEvent
import app.analytics.flush.FlushAnalyticsUseCaseImpl
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.common.di.module.AnalyticsModule
import app.common.provideTracker
import app.domain.model.UserProfile
import app.logging.LogcatLogger
import app.start.startBackend
import backend.BackendServer
import com.crossstreetcars.passengerapp.R
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsDeliveryTest {

    /**
     * Stops the server that startBackend started, after every test.
     */
    @After
    fun stop() = BackendServer.stop()

    @Test
    fun `tracked events reach the collector with their names, screen and user id`() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        startBackend()
        // The host's part: a device's network has a type name, which the tracker's mobile context reads.
        ReflectionHelpers.setField(app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo, "mTypeName", "WIFI")
        // The tracker is built for a fixed application id, with the emitter from
        // provideEmitter(app).
        val tracker = provideTracker(AnalyticsModule(), "com.sampletaxi.passengerapp", provideEmitter(app), app)
        val service = SnowplowAnalyticsService(tracker, LogcatLogger())
        val track = TrackDefaultAnalyticsEventUseCaseImpl(service)

        // The tracker reads the user when it sends, so each change waits for the events before it.
        track.track(AboutViewedEvent)
        awaitActions(1)
        // Events sent from here on carry the uid passenger-7.
        service.setUser(UserProfile("passenger-7"))
        track.track(PrivacyPolicySelectedEvent)
        awaitActions(2)
        // With no user, the next event has no uid, which awaitActions turns into the text "null".
        service.setUser(null)
        track.track(GiveAppFeedbackSelectedEvent)
        // The flush sends the last event out, so the third action can reach the collector.
        FlushAnalyticsUseCaseImpl(service).flush()

        // Each value is the screen "about" and the uid the user had when that event was sent.
        assertEquals(mapOf("about_viewed" to "about null", "privacy_policy_selected" to "about passenger-7",
            "give_app_feedback_selected" to "about null"), awaitActions(3))
    }

    @Test
    @Config(application = com.belronex.passengerapp.PassengerAppTestApplication::class)
    fun `from the app, about's privacy link reaches the collector`() {
        val app = RuntimeEnvironment.getApplication()
        startBackend()
        ReflectionHelpers.setField(app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo, "mTypeName", "WIFI")
        // The activity runs in the test application named above, so the app's own dependencies
        // supply the tracker.
        val about = org.robolectric.Robolectric.buildActivity(
            com.belronex.passengerapp.presentation.about.presentation.AboutActivity::class.java).setup().get()

        // The first child of the content view is the layout's root, whose binding holds the
        // privacy row.
        val root = about.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.ActivityAboutBinding>(root)!!
            .privacyPolicyRow.rowContainer.performClick()

        // Two actions are awaited, but only the privacy one is checked; no user is set, so its uid
        // is "null".
        assertEquals("about null", awaitActions(2)["privacy_policy_selected"])
    }

    /** The action events the collector got, as action name to "screen uid", once [count] are in. */
    private fun awaitActions(count: Int): Map<String, String> {
        // Declared outside the loop, so entries add up: each pass reads all collector events again
        // and overwrites entries that share an action name.
        val received = mutableMapOf<String, String>()
        // After 30 seconds it stops and returns what it has, so a shortfall shows as a failed
        // assertion and not as a hang.
        val end = System.currentTimeMillis() + 30_000
        while (received.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            // The app's view models launch on the main thread, which runs only when idled here.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            for (event in BackendServer.collectorEvents()) {
                // An event without a ue_pr payload is skipped; the event itself sits under the
                // payload's data.
                val action = JsonParser().parse(event["ue_pr"]?.asString ?: continue)
                    .asJsonObject["data"].asJsonObject
                // Only events of the action schema count; other unstructured events are ignored.
                if (action["schema"].asString != "iglu:com.belronex/action/jsonschema/1-0-0") continue
                val data = action["data"].asJsonObject
                // A missing uid leaves the text "null" after the space.
                received[data["action_name"].asString] = data["screen_name"].asString + " " + event["uid"]?.asString
            }
        }
        return received
    }
}
