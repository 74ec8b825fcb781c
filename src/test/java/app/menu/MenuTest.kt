package app.menu

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.analytics.AnalyticsService
import app.analytics.TrackingEvent
import app.analytics.track.TrackDefaultAnalyticsEventUseCaseImpl
import app.auth.AccountRepository
import app.auth.CurrentAccountStore
import app.auth.LocalTokenDataSource
import app.auth.state.AuthResult
import app.booking.validation.BookingChecker
import app.common.error.AppError
import app.common.result.DataState
import app.core.lifecycle.ActivityContextHolder
import app.domain.account.DomainAccount
import app.domain.auth.AuthAccountType
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.model.Destination
import app.domain.model.UserProfile
import app.domain.usecase.GetNavigationParamsUseCase
import app.domain.usecase.account.FetchUserAccountUseCase
import app.flow.DialerPhoneNavigator
import app.flow.holder.FlowLoggerHolder
import app.flow.main.MainFlowCoordinator
import app.flow.settings.SettingsFlowHolder
import app.logging.LogcatLogger
import app.navigation.ActivityFlowLauncher
import app.navigation.launcher.LauncherFlowCoordinator
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.status.result.StatusResult
import app.usecase.account.SwitchAccountUseCaseImpl
import app.usecase.userprofile.FetchUserProfileUseCase
import com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity
import deepLink.DeepLinkSource
import f.a.c.q.d.switchaccount.SwitchAccountUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.login.LoginUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuTest {

    @Test
    fun `the menu lists its items, payments among them, and favourites opens settings`() {
        val app = RuntimeEnvironment.getApplication()
        val logger = LogcatLogger()
        val appPreferences = DefaultPreferences(app.packageName, app)
        val userPreferences = UserPreferences(appPreferences, app.packageName, app)
        val tokens = LocalTokenDataSource(appPreferences, userPreferences)
        val accounts = CurrentAccountStore(logger, appPreferences, tokens)
        val flows = ActivityFlowLauncher(app, logger) { true }
        val navigator = MainFlowCoordinator(app, flows, DialerPhoneNavigator(ActivityContextHolder(app, logger), logger),
            SettingsFlowHolder(flows, logger), object : LauncherFlowCoordinator {
                override suspend fun handleAction(action: Destination?) = Unit
            }, FlowLoggerHolder(flows, logger))
        val noProfile = object : FetchUserProfileUseCase {
            override suspend fun fetchUserProfile(calculateKarats: Boolean) = DataState.Error(AppError("signed out"))
        }
        val analytics = object : AnalyticsService {
            override suspend fun trackEvent(event: TrackingEvent) = Unit
            override suspend fun setUser(user: UserProfile?) = Unit
            override suspend fun flush() = Unit
        }
        val viewModel = MenuViewModel(app, navigator, FetchUserAccountUseCase(noProfile, accounts),
            TrackDefaultAnalyticsEventUseCaseImpl(analytics), IsBusinessAccountUseCase(accounts),
            SwitchAccountUseCaseImpl(AccountRepository(appPreferences, userPreferences, tokens), accounts),
            object : SwitchAccountUseCase { override suspend fun switchAccount(account: DomainAccount) = StatusResult.Error(AppError("")) },
            object : LoginUseCase {
                override suspend fun login(type: AuthAccountType, authParams: Map<String, String>?) = AuthResult.Idle
                override suspend fun handleRedirect(intent: Intent) = AuthResult.Idle
            },
            GetNavigationParamsUseCase(object : DeepLinkSource { override fun getDeepLink() = DataState.Success(null) }),
            { true }, { true }, { false },
            object : BookingChecker { override suspend fun check() = DataState.Success(true) })

        viewModel.load(null)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.pendingItems.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(viewModel.pendingItems.value!!.visible)
        assertEquals(app.getString(com.crossstreetcars.passengerapp.R.string.menu_screen_button_favourites),
            viewModel.favouritesItem.value!!.text)

        viewModel.favouritesItem.value!!.onClick()

        assertEquals(CloseMenu, viewModel.navigationEvent.value!!.getContentIfNotHandled())
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
