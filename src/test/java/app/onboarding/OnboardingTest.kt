/*
 * Runs onboarding under Robolectric for a passenger whose profile has no names and no email yet,
 * so the launcher routes it to OnboardingActivity. Before each test, signIn starts and resets
 * BackendServer and adds passenger-new's tokens to the application's generated component.
 * onboarding() runs the launcher and builds OnboardingActivity from the intent it started. step()
 * reads the navigation fragment currently shown, and profile() fetches the saved profile to check
 * what was stored. Every wait goes through await, which idles the main looper until a condition
 * holds or throws after 1000 tries.
 */
package app.onboarding

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.common.result.DataState
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.model.UserProfile
import app.passenger.common.BaseApplication
import app.start.StartApp
import backend.BackendServer
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.email.EmailOnboardingFragment
import com.belronex.passengerapp.presentation.onboarding.presentation.names.NamesFragment
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.start.startBackend

/**
 * The onboarding as the app starts it: a signed-in passenger whose profile on the backend
 * stand-in has no names and no email is routed from the launcher to the onboarding screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the component is read from the application on each use rather than kept in a
     * field.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as PassengerAppComponent

    @Before
    fun signIn() {
        startBackend()
        BackendServer.reset()
        // The sign-in reply is indexed by key, and each of its three tokens is read as a string.
        val tokens = BackendServer.signIn("passenger-new")
        component.tokenAdder.addTokens(
            DomainTokens(tokens["access_token"].asString, tokens["refresh_token"].asString, tokens["id_token"].asString)
        )
    }

    @After
    fun stop() {
        // The analytics tracker is one a process, and Robolectric keeps it for the next tests.
        runBlocking { component.analyticsService.setUser(null) }
        BackendServer.stop()
    }

    /**
     * Idles before checking, so a condition already met after one idle returns at once. Polling
     * lasts about 10 s of sleep plus idle time.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // Names the awaited thing in the failure, so a hang is reported as a failed assertion.
        throw AssertionError("timed out waiting for $what")
    }

    /** Starts the app at its launcher and opens the screen it routes to: the onboarding. */
    private fun onboarding(): OnboardingActivity {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val next = StartApp.nextStartedActivity(app)
        // Checks that the launcher routed to onboarding, then reuses its intent so the activity
        // gets the routing's extras.
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
    }

    private fun OnboardingActivity.step(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.activity_onboarding_nav_host)?.childFragmentManager?.primaryNavigationFragment

    /**
     * The cast throws ClassCastException unless the fetch returns DataState.Success.
     */
    private fun profile(): UserProfile = runBlocking { (component.userProfileRepository.fetchUserProfile(true) as DataState.Success).data }

    /**
     * Pops one intent from the shadow application each time it is called.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun `the names step refuses an empty name and saves both names to the profile, then shows the email step`() {
        val activity = onboarding()
        await("the names step") { activity.step() is NamesFragment }
        val names = (activity.step() as NamesFragment).binding

        // Each idle lets the text change reach the button's enabled state before the check.
        names.fragmentNamesFirstNameText.setText("Grace")
        shadowOf(Looper.getMainLooper()).idle()
        // A first name alone leaves Next disabled.
        assertFalse(names.fragmentNamesNextButton.isEnabled)
        names.fragmentNamesLastNameText.setText("Hopper")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(names.fragmentNamesNextButton.isEnabled)
        names.fragmentNamesNextButton.performClick()

        await("the email step") { activity.step() is EmailOnboardingFragment }
        // The names are read back through the profile repository, so this checks what was stored,
        // not what the fields show.
        assertEquals(listOf("Grace", "Hopper"), profile().let { listOf(it.firstName, it.lastName) })
    }

    @Test
    fun `the email step refuses a malformed email, saves a valid one and goes on to booking`() {
        // With both names already saved, onboarding opens at the email step.
        runBlocking { component.updateUserProfileUseCase.updateUserProfile(UserProfile().apply { firstName = "Grace"; lastName = "Hopper" }) }
        val activity = onboarding()
        await("the email step") { activity.step() is EmailOnboardingFragment }
        val email = (activity.step() as EmailOnboardingFragment).binding

        // An address with nothing after the @ keeps Next disabled.
        email.fragmentEmailOnboardingEmailText.setText("grace@")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(email.fragmentEmailOnboardingNextButton.isEnabled)
        email.fragmentEmailOnboardingEmailText.setText("grace@example.org")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(email.fragmentEmailOnboardingNextButton.isEnabled)
        email.fragmentEmailOnboardingNextButton.performClick()

        var booking: Intent? = null
        // Keeps the first started intent, since nextStarted pops it.
        await("the booking screen") { nextStarted()?.also { booking = it } != null }
        // The booking screen is compared by its class name as a string.
        assertEquals("com.belronex.booking.presentation.BookingActivity", booking!!.component!!.className)
        assertEquals("grace@example.org", profile().email)
    }
}
