package com.belronex.passengerapp.presentation.launcher

import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.passenger.common.BaseApplication
import app.start.StartApp
import app.start.startBackend
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startTheBackend() {
        // Robolectric's log goes to standard output, so the launcher's routing logs appear in the
        // test output.
        org.robolectric.shadows.ShadowLog.stream = System.out
        startBackend()
        // start returns at once if a server is still running, without reseeding it, so an explicit
        // reset drops tokens and bookings that an earlier test left behind.
        BackendServer.reset()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    private fun launch(): String {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        return StartApp.nextStartedActivity(app).component!!.className
    }

    @Test
    fun `a fresh install lands on the login screen`() {
        assertEquals("com.belronex.login.presentation.LoginActivity", launch())
    }

    @Test
    fun `a signed-in user with a complete profile goes to booking`() {
        val tokens = BackendServer.signIn("passenger-1")
        val component = (app as BaseApplication).generatedComponent() as PassengerAppComponent
        // The tokens are stored before launching, so the launcher already sees a signed-in account
        // when it routes.
        component.tokenAdder.addTokens(
            DomainTokens(tokens["access_token"].asString, tokens["refresh_token"].asString, tokens["id_token"].asString)
        )
        assertEquals("com.belronex.booking.presentation.BookingActivity", launch())
    }
}
