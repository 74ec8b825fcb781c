/*
 * Builds the about screen's view model by hand on a Robolectric activity, with an analytics
 * service that drops every call, then checks the title it shows, the privacy URL it opens and the
 * recipient of the feedback mail.
 */
package app.about

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.about.hilt.AboutViewModel
import app.analytics.AnalyticsService
import app.analytics.TrackingEvent
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.config.AppBuildInfo
import app.core.lifecycle.ActivityContextHolder
import app.domain.model.UserProfile
import app.logging.LogcatLogger
import app.navigation.CustomTabUrlLauncher
import app.navigation.EmailLauncher
import app.navigation.starters.CreateEmailRef
import app.navigation.starters.OpenUrlRef
import app.summary.AppSummaryProvider
import com.crossstreetcars.passengerapp.R
import device.DeviceInfoImpl
import feedback.FeedbackEmailProvider
import feedback.FleetFeedbackEmailProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import privacy.PrivacyPolicyUrlProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutTest {

    @Test
    fun `about shows the app title and hands on the privacy link and the feedback mail`() {
        // setup() takes the activity through create, start and resume; the holder gets it through
        // onActivityCreated, and both launchers are given that holder, so the activity's shadow
        // records what they start.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val app = activity.application
        val logger = LogcatLogger()
        val holder = ActivityContextHolder(app, logger).apply { onActivityCreated(activity, null) }
        val build = AppBuildInfo()
        // Every analytics call is dropped: this test checks only the title and navigation.
        val analytics = object : AnalyticsService {
            override suspend fun trackEvent(event: TrackingEvent) = Unit
            override suspend fun setUser(user: UserProfile?) = Unit
            override suspend fun flush() = Unit
        }
        // Registers one handler for a mailto: SENDTO intent, so resolving the feedback mail finds
        // a mail app.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        shadowOf(app.packageManager).addResolveInfoForIntent(mail,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        val viewModel = AboutViewModel(app, TrackDefaultAnalyticsEventUseCaseImpl(analytics),
            OpenUrlRef(CustomTabUrlLauncher(holder)), CreateEmailRef(EmailLauncher(holder, logger)),
            PrivacyPolicyUrlProvider(app, build), FeedbackEmailProvider(app, build, DeviceInfoImpl()),
            FleetFeedbackEmailProvider(app, build, DeviceInfoImpl()), AppSummaryProvider(build))

        // The title fills in asynchronously; the loop below idles the main looper every 50 ms
        // until the title is non-empty, or for at most 10 seconds.
        viewModel.refresh()
        viewModel.onPrivacyPolicyClick()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.titleState.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The expected text is set by the values the test build's AppBuildInfo reports.
        assertEquals("1.3.0 - sampletaxi (0)", viewModel.titleState.value)
        // The started activity's data must be exactly the privacy URL string resource filled with
        // the application id, "com" and "en".
        assertEquals(app.getString(R.string.privacy_policy_url, build.applicationId(), "com", "en"),
            shadowOf(activity).nextStartedActivity.data.toString())
        // The main looper is idled once, so any launch the click posts runs before the started
        // intent is read.
        viewModel.onAppFeedbackClick()
        shadowOf(Looper.getMainLooper()).idle()
        val feedback = shadowOf(activity).nextStartedActivity
        // The recipient list must hold just the feedback address resource.
        assertEquals(listOf(app.getString(R.string.give_feedback_email)), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
