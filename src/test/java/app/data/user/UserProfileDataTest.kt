/*
 * Wires the real profile, email and device use cases by hand over the app's Network client against
 * the backend server, and checks what reaches the server. Logging is silent, refresh always fails
 * and logout does nothing. signIn writes the user id and tokens into the same preferences that the
 * token source and auth state read, so calls made after it are authenticated. The server is
 * started and reset before each test and stopped after it.
 */
package app.data.user

import android.app.Application
import app.analytics.AnalyticsService
import app.analytics.TrackingEvent
import app.auth.LocalTokenDataSource
import app.auth.refresh.RefreshLoginUseCase
import app.common.result.DataState
import app.common.result.ViewState
import app.core.validation.EmailValidator
import app.start.startBackend
import validation.text.TextLengthValidator
import app.di.Network
import app.domain.model.UserProfile
import app.domain.model.Destination
import app.logging.Logger
import app.notification.PushNotificationManager
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.push.installation.PushInstallationIdProviderImpl
import app.repository.userprofile.UserProfileRepositoryImpl
import app.usecase.getvalidatedemail.GetValidatedEmailUseCase
import app.usecase.updateemail.UpdateEmailUseCaseImpl
import app.usecase.userprofile.FetchUserProfileUseCaseImpl
import app.usecase.userprofile.UpdateUserProfileUseCaseImpl
import app.userprofile.LocalUserProfileDataSource
import app.validation.name.DefaultNameValidator
import backend.BackendServer
import backend.ProfileRoutes
import com.belronex.core.data.model.auth.Tokens
import com.crossstreetcars.passengerapp.R
import domain.authstate.AuthStateProviderImpl
import f.a.c.q.d.logout.LogoutUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import usecase.accesstoken.AccessTokenProviderImpl
import usecase.updatedevice.UpdateDeviceUseCaseImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileDataTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One preferences instance, keyed by package name, is shared by the token source, the
     * installation id provider and the device use case.
     */
    private val appPreferences = DefaultPreferences(context.packageName, context)
    private val tokens = LocalTokenDataSource(appPreferences, UserPreferences(appPreferences, context.packageName, context))
    /**
     * The auth state reads from tokens, so it changes as soon as signIn saves them.
     */
    private val authState = AuthStateProviderImpl(tokens)

    /**
     * Discards every log call.
     */
    private val logger = object : Logger {
        override fun debug(tag: String, description: String) = Unit
        override fun error(tag: String, description: String) = Unit
        override fun warn(tag: String, description: String) = Unit
        override fun exception(tag: String, error: Throwable) = Unit
        override fun info(tag: String, description: String) = Unit
    }

    /**
     * With refresh always returning Error and logout doing nothing, an expired or missing token is
     * never recovered in these tests.
     */
    private val network = Network(
        context,
        logger,
        AccessTokenProviderImpl(tokens),
        authState,
        object : RefreshLoginUseCase { override suspend fun refresh(refreshToken: String?) = ViewState.Error() },
        object : LogoutUseCase { override suspend fun logout(destination: Destination?) = ViewState.Loading }
    )
    private val dataSource = UserProfileNetworkDataSource(network.client(UserApi::class.java))

    @Before
    fun start() {
        startBackend()
        // Reset after start, so each test begins without what earlier tests left on the server.
        BackendServer.reset()
    }

    @After
    fun stop() = BackendServer.stop()

    /** What the app stores once the sign-in's code flow is done. */
    private fun signIn(sub: String) {
        val response = BackendServer.signIn(sub)
        // Stores the subject as the signed-in user id next to the tokens.
        appPreferences.putString("LOGGED_IN_USER_ID", sub)
        tokens.saveTokens(
            Tokens(response.get("access_token").asString, response.get("refresh_token").asString, response.get("id_token").asString)
        )
    }

    @Test
    fun `a new email is saved on the stand-in through the profile and a malformed one refused`() = runBlocking {
        signIn("passenger-1")
        val repository = UserProfileRepositoryImpl(dataSource, LocalUserProfileDataSource())
        val analytics = object : AnalyticsService {
            override suspend fun trackEvent(event: TrackingEvent) = Unit
            override suspend fun setUser(user: UserProfile?) = Unit
            override suspend fun flush() = Unit
        }
        // An email update runs validation, then a profile fetch, then a profile update.
        val updateEmail = UpdateEmailUseCaseImpl(
            GetValidatedEmailUseCase(EmailValidator()),
            FetchUserProfileUseCaseImpl(repository, analytics),
            UpdateUserProfileUseCaseImpl(DefaultNameValidator(TextLengthValidator()), repository)
        )

        // An address missing its domain fails validation and yields Error.
        assertTrue(updateEmail.updateEmail("ada@") is ViewState.Error)
        // Loading is what a successful update returns here.
        assertEquals(ViewState.Loading, updateEmail.updateEmail("augusta@example.org"))

        // A new repository with a new local data source, so the profile compared below is the one
        // the server now holds.
        val stored = (UserProfileRepositoryImpl(dataSource, LocalUserProfileDataSource()).fetchUserProfile(true) as DataState.Success).data
        // The id and first name are kept, and the changed email is unverified.
        assertEquals(listOf("passenger-1", "Ada", "augusta@example.org", false), listOf(stored.id, stored.firstName, stored.email, stored.emailVerified))
        // Exactly one verification mail is sent, to the new address.
        assertEquals(listOf("augusta@example.org"), ProfileRoutes.verificationMails().map { it.get("to").asString })
    }

    @Test
    fun `the device is registered only when signed in`() = runBlocking {
        val push = PushNotificationManager(context) { true }
        // Generates and stores the installation id first, so updateDevice has one to send.
        PushInstallationIdProviderImpl(push, appPreferences).getInstallationId()
        val updateDevice = UpdateDeviceUseCaseImpl(push, appPreferences, dataSource, authState)

        // Signed out, updateDevice returns Error and no request reaches the devices route.
        assertTrue(updateDevice.updateDevice() is ViewState.Error)
        assertTrue(BackendServer.requests().none { it.get("path").asString == "/v1/me/devices" })

        signIn("passenger-1")
        assertEquals(ViewState.Loading, updateDevice.updateDevice())
        // single() fails the test if the passenger ends up with no device or with more than one.
        val device = ProfileRoutes.devices("passenger-1").single()
        assertEquals((appPreferences.getString("PUSH_INSTALLATION_ID") as DataState.Success).data, device.get("installationId").asString)
    }
}
