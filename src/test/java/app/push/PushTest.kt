/*
 * The messaging service must turn a data message into a notification whose tap opens the launcher
 * on the message's link, and must send a new device token to the backend only once a user is
 * signed in. Link tests also check that the manifest routes each view link to LauncherActivity and
 * which activity the launcher starts next. Each test starts and resets the backend before it runs
 * and stops it afterwards. signIn() gives the app component a user's tokens, so later requests
 * from the app carry them.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.model.Destination
import app.passenger.common.BaseApplication
import app.start.StartApp
import backend.BackendServer
import backend.ProfileRoutes
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.service.PassengerAppMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.start.startBackend
import app.booking.offer.await
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.rating.BookingRatingFragment
import com.crossstreetcars.passengerapp.R

/**
 * Push messages and deep links, from the manifest's service and launcher; the test plays Firebase
 * (handing a message or a token to the service) and the system (opening a link).
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the component is looked up on every use; the cast requires the running
     * application to be a BaseApplication.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as PassengerAppComponent

    @Before
    fun startTheBackend() {
        startBackend()
        BackendServer.reset()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    private fun signIn() {
        val tokens = BackendServer.signIn("passenger-1")
        // Tokens go in through the app's own component, so the messaging service and the screens
        // use them without any wiring in the test.
        component.tokenAdder.addTokens(
            DomainTokens(tokens["access_token"].asString, tokens["refresh_token"].asString, tokens["id_token"].asString)
        )
    }

    private fun open(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // resolveActivity checks that the manifest's intent filters send this link to
        // LauncherActivity; if nothing resolves, the !! fails the test.
        assertEquals(LauncherActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setup() creates, starts and resumes the launcher, so it handles the link before the next
        // started activity is read.
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        return StartApp.nextStartedActivity(app)
    }

    @Test
    fun `a push message shows a notification whose tap opens the launcher on its link`() {
        val service = Robolectric.setupService(PassengerAppMessagingService::class.java)
        // The bundle is built the way a delivered message arrives: collapse_key and
        // google.message_id are the messaging library's keys, while title, message and link are
        // the data the service reads.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("collapse_key", "ride-1")
            putString("google.message_id", "m-1")
            putString("title", "Your driver is here")
            putString("message", "Grace is waiting outside")
            putString("link", "crossstreetcars://elnovia?bookingId=booking-1")
        }))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Grace is waiting outside", shadowOf(notification).contentText)
        // The PendingIntent's shadow gives the intent a tap would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component!!.className)
        // The tap keeps the link's bookingId query parameter.
        assertEquals("booking-1", tap.data!!.getQueryParameter("bookingId"))
    }

    @Test
    fun `a new token registers the device while signed in only`() {
        val service = Robolectric.setupService(PassengerAppMessagingService::class.java)
        // No one is signed in yet, so this token must not reach the backend.
        service.onNewToken("token-1")
        assertTrue(ProfileRoutes.devices("passenger-1").isEmpty())

        signIn()
        service.onNewToken("token-2")
        // After sign-in, the second token registers exactly one device for passenger-1.
        assertEquals(1, ProfileRoutes.devices("passenger-1").size)
    }

    @Test
    fun `a business welcome link starts business login and an elnovia link opens the ride`() {
        val login = open("crossstreetcars://welcome/login/business?company=acme")
        assertEquals("com.belronex.login.presentation.LoginActivity", login.component!!.className)
        // The launcher passes the link's query as the Destination's parameters, here company=acme.
        assertEquals(Destination.LoginBusiness(mapOf("company" to "acme")), login.getParcelableExtra<Destination>("EXTRA_NAVIGATION_PARAMS"))

        // The ride link needs a signed-in user, since the booking screen it leads to loads the
        // booking from the backend.
        signIn()
        val ride = open("crossstreetcars://elnovia?bookingId=booking-1")
        assertEquals("com.belronex.booking.presentation.BookingActivity", ride.component!!.className)
        // the booking screen the link starts goes on to the ride's screen for its status: the completed ride's rating
        val host = Robolectric.buildActivity(BookingActivity::class.java, ride).setup().get()
            .supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
        await("the ride's rating") { host.childFragmentManager.primaryNavigationFragment is BookingRatingFragment }
        // The backend's request log must show that the booking named in the link was fetched.
        assertTrue(BackendServer.requests().any { it.get("method").asString == "GET" && it.get("path").asString == "/v1/bookings/booking-1" })
    }
}
