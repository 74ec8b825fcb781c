package app.data.user

import android.app.Application
import app.auth.LocalTokenDataSource
import app.auth.refresh.RefreshLoginUseCase
import app.common.result.DataState
import app.common.result.ViewState
import app.di.Network
import app.domain.model.Destination
import app.logging.Logger
import app.notification.PushNotificationManager
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.push.installation.PushInstallationIdProviderImpl
import app.repository.userprofile.UserProfileRepositoryImpl
import app.userprofile.LocalUserProfileDataSource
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
import usecase.accesstoken.AccessTokenProvider
import usecase.updatedevice.UpdateDeviceUseCaseImpl
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileDataTest {

    private val context = RuntimeEnvironment.getApplication()
    private val appPreferences = DefaultPreferences(context.packageName, context)
    private val tokens = LocalTokenDataSource(appPreferences, UserPreferences(appPreferences, context.packageName, context))
    private val authState = AuthStateProviderImpl(tokens)

    private val logger = object : Logger {
        override fun debug(tag: String, description: String) = Unit
        override fun error(tag: String, description: String) = Unit
        override fun warn(tag: String, description: String) = Unit
        override fun exception(tag: String, error: Throwable) = Unit
        override fun info(tag: String, description: String) = Unit
    }

    private val network = Network(
        context,
        logger,
        object : AccessTokenProvider {
            override fun getAccessToken() = (tokens.getTokens() as? DataState.Success)?.data?.accessToken
                ?.let { DataState.Success(it) } ?: DataState.Error()
        },
        authState,
        object : RefreshLoginUseCase { override suspend fun refresh(refreshToken: String?) = ViewState.Error() },
        object : LogoutUseCase { override suspend fun logout(destination: Destination) = ViewState.Loading }
    )
    private val dataSource = UserProfileNetworkDataSource(network.client(UserApi::class.java))

    @Before
    fun start() {
        BackendServer.start(URI(context.getString(R.string.backend_url)).port)
        BackendServer.reset()
    }

    @After
    fun stop() = BackendServer.stop()

    /** What the app stores once the sign-in's code flow is done. */
    private fun signIn(sub: String) {
        val response = BackendServer.signIn(sub)
        appPreferences.putString("LOGGED_IN_USER_ID", sub)
        tokens.saveTokens(
            Tokens(response.get("access_token").asString, response.get("refresh_token").asString, response.get("id_token").asString)
        )
    }

    @Test
    fun `the profile comes from the stand-in and an update is what the next read returns`() = runBlocking {
        signIn("passenger-1")
        val profile = (UserProfileRepositoryImpl(dataSource, LocalUserProfileDataSource()).fetchUserProfile(false) as DataState.Success).data
        assertEquals(listOf("passenger-1", "Ada", "Lovelace", "ada@example.org"), listOf(profile.id, profile.firstName, profile.lastName, profile.email))

        profile.firstName = "Augusta"
        profile.email = "augusta@example.org"
        assertEquals(ViewState.Loading, UserProfileRepositoryImpl(dataSource, LocalUserProfileDataSource()).updateUserProfile(profile, "fr"))

        val read = (UserProfileRepositoryImpl(dataSource, LocalUserProfileDataSource()).fetchUserProfile(true) as DataState.Success).data
        assertEquals(listOf("Augusta", "Lovelace", "augusta@example.org"), listOf(read.firstName, read.lastName, read.email))
        assertEquals(false, read.emailVerified)
        assertEquals("fr", ProfileRoutes.verificationMails().single().get("language").asString)
    }

    @Test
    fun `the device is registered only when signed in`() = runBlocking {
        val push = PushNotificationManager(context) { true }
        PushInstallationIdProviderImpl(push, appPreferences).getInstallationId()
        val updateDevice = UpdateDeviceUseCaseImpl(push, appPreferences, dataSource, authState)

        assertTrue(updateDevice.updateDevice() is ViewState.Error)
        assertTrue(BackendServer.requests().none { it.get("path").asString == "/v1/me/devices" })

        signIn("passenger-1")
        assertEquals(ViewState.Loading, updateDevice.updateDevice())
        val device = ProfileRoutes.devices("passenger-1").single()
        assertEquals((appPreferences.getString("PUSH_INSTALLATION_ID") as DataState.Success).data, device.get("installationId").asString)
    }
}
