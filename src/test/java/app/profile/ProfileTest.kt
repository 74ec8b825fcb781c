package app.profile

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsService
import app.analytics.TrackingEvent
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.auth.CurrentAccountStore
import app.auth.LocalTokenDataSource
import app.auth.refresh.RefreshLoginUseCase
import app.common.result.ViewState
import app.core.validation.LocaleValidator
import app.data.user.UserApi
import app.data.user.UserProfileNetworkDataSource
import app.di.Network
import app.domain.auth.DomainTokens
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.model.Destination
import app.domain.model.UserProfile
import app.domain.usecase.account.FetchUserAccountUseCase
import app.domain.usecase.email.IsUserEmailConfirmedUseCase
import app.locale.fixed.FixedLocaleProvider
import app.logging.LogcatLogger
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.profile.userprofile.UserProfileViewModel
import app.repository.userprofile.UserProfileRepositoryImpl
import app.usecase.userprofile.FetchUserProfileUseCaseImpl
import app.userprofile.LocalUserProfileDataSource
import backend.BackendServer
import com.crossstreetcars.passengerapp.R
import domain.authstate.AuthStateProviderImpl
import f.a.c.q.d.logout.LogoutUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.accesstoken.AccessTokenProviderImpl
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun `the profile shows the signed-in user's names and email from the backend`() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start(URI(app.getString(R.string.backend_url)).port)
        val logger = LogcatLogger()
        val appPreferences = DefaultPreferences(app.packageName, app)
        val tokens = LocalTokenDataSource(appPreferences, UserPreferences(appPreferences, app.packageName, app))
        val accounts = CurrentAccountStore(logger, appPreferences, tokens)
        val signedIn = BackendServer.signIn("passenger-1")
        appPreferences.putString("LOGGED_IN_USER_ID", "passenger-1")
        tokens.saveTokens(DomainTokens(signedIn.get("access_token").asString,
            signedIn.get("refresh_token").asString, signedIn.get("id_token").asString))
        val network = Network(app, logger, AccessTokenProviderImpl(tokens), AuthStateProviderImpl(tokens),
            object : RefreshLoginUseCase { override suspend fun refresh(refreshToken: String?) = ViewState.Error() },
            object : LogoutUseCase { override suspend fun logout(destination: Destination?) = ViewState.Loading })
        val analytics = object : AnalyticsService {
            override suspend fun trackEvent(event: TrackingEvent) = Unit
            override suspend fun setUser(user: UserProfile?) = Unit
            override suspend fun flush() = Unit
        }
        val fetchProfile = FetchUserProfileUseCaseImpl(UserProfileRepositoryImpl(
            UserProfileNetworkDataSource(network.client(UserApi::class.java)), LocalUserProfileDataSource()), analytics)
        val viewModel = UserProfileViewModel(app, FetchUserAccountUseCase(fetchProfile, accounts),
            object : LogoutUseCase { override suspend fun logout(destination: Destination?) = ViewState.Loading },
            TrackDefaultAnalyticsEventUseCaseImpl(analytics), IsBusinessAccountUseCase(accounts),
            IsUserEmailConfirmedUseCase(fetchProfile), LocaleValidator(), FixedLocaleProvider(), {}, {}, {}, {})

        viewModel.refresh()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.userProfileItem.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val item = viewModel.userProfileItem.value!!
        assertEquals(listOf("Ada", "Lovelace", "ada@example.org"), listOf(item.firstName, item.lastName, item.email))
        assertEquals("ada@example.org", viewModel.emailAddress.value)
        assertEquals(true, viewModel.getTabZeroVisible().value)
    }
}
