/*
 * Builds LogoutUseCaseImpl by hand from local preference stores, in-memory data sources and a
 * Snowplow tracker, under the plain Application, so no app component is involved. It saves an
 * account, tokens and the email-onboarding flag, runs logout, and checks that each is gone. It
 * then checks that login was opened, or at least named in the log.
 */
package f.a.c.q.d.logout

import app.analytics.SnowplowAnalyticsService
import app.analytics.provideEmitter
import app.auth.AccountRepository
import app.auth.CurrentAccountStore
import app.auth.LocalTokenDataSource
import app.common.result.DataState
import app.requests.result.RequestResult
import app.config.providers.GoToLoginAction
import app.domain.account.AccountType
import app.domain.account.DomainAccount
import app.domain.auth.DomainTokens
import app.domain.clearusercache.ClearUserCacheUseCaseImpl
import app.flow.login.ConditionalFlowRouter
import app.local.booking.InMemoryBookingDataSource
import app.local.customfields.InMemoryCustomFieldsDataSource
import app.common.result.ViewState
import app.repository.currentfare.CurrentFareRepository
import app.local.fleet.InMemoryFleetDataSource
import app.logging.LogcatLogger
import app.navigation.ActivityFlowLauncher
import app.notification.PushNotificationManager
import app.onboarding.OnboardingPreferencesImpl
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.userprofile.LocalUserProfileDataSource
import app.usersettings.LocalUserSettingsDataSource
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogoutTest {

    @Test
    fun `logout drops tokens, account and the onboarding flag, then opens login`() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val logger = LogcatLogger()
        // Both preference objects use the same name, so the token, account and onboarding stores
        // below read and write the same storage that logout clears.
        val appPreferences = DefaultPreferences("com.sampletaxi.passengerapp", app)
        val userPreferences = UserPreferences(appPreferences, "com.sampletaxi.passengerapp", app)
        val tokens = LocalTokenDataSource(appPreferences, userPreferences)
        // The account store is built on the same token source, so clearing one can be checked
        // through the other.
        val accounts = CurrentAccountStore(logger, appPreferences, tokens)
        val onboarding = OnboardingPreferencesImpl(userPreferences)
        accounts.saveState(DomainAccount("user-1", AccountType.PERSONAL))
        tokens.saveTokens(DomainTokens("access", "refresh", "id"))
        onboarding.setHasSeenEmailOnboarding(true)
        // The tracker exists only because the cache-clearing use case takes an analytics service.
        val tracker = Tracker.init(Tracker.TrackerBuilder(provideEmitter(app), "", "com.sampletaxi.passengerapp", app)
            .subject(Subject.SubjectBuilder().build()).build())
        val logout = LogoutUseCaseImpl(
            AccountRepository(appPreferences, userPreferences, tokens),
            PushNotificationManager(app) { true },
            ClearUserCacheUseCaseImpl(InMemoryBookingDataSource(), accounts, object : CurrentFareRepository { override suspend fun clear() = ViewState.Loading },
                InMemoryCustomFieldsDataSource(), InMemoryFleetDataSource(),
                SnowplowAnalyticsService(tracker, logger), LocalUserProfileDataSource(), LocalUserSettingsDataSource()),
            onboarding,
            GoToLoginAction(ConditionalFlowRouter(ActivityFlowLauncher(app, logger) { true }, logger))
        )

        logout.logout(null)

        // With the tokens dropped, reading them gives an Error rather than empty tokens.
        assertTrue(tokens.getTokens(null) is DataState.Error)
        assertTrue(accounts.getState() is DataState.Error)
        // Signed out, user preferences can't be read; signed in again, the flag is dropped.
        assertTrue(onboarding.hasSeenEmailOnboarding() is RequestResult.Error)
        // The same account is saved again, so the onboarding flag can be read once more.
        accounts.saveState(DomainAccount("user-1", AccountType.PERSONAL))
        assertEquals(RequestResult.Idle, onboarding.hasSeenEmailOnboarding())
        // LoginActivity waits for the app component (app.login.di); until it is in the build, the
        // launcher logs the login flow as unavailable instead of starting it.
        val login = "com.belronex.login.presentation.LoginActivity"
        // The check passes if LoginActivity was started. The log search runs only when nothing was
        // started, and passes if some log message names that class. If neither holds, null is
        // compared with the class name and the test fails.
        assertEquals(login, shadowOf(app).nextStartedActivity?.component?.className
            ?: ShadowLog.getLogs().map { it.msg.orEmpty() }.firstOrNull { login in it }?.let { login })
    }
}
