package app.menu

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import app.auth.OpenIdAuthDataSource
import app.auth.refresh.RefreshUseCaseImpl
import app.auth.token.adding.DefaultTokenAdder
import app.common.result.ViewState
import app.domain.auth.DomainTokens
import app.domain.clearusercache.ClearUserCacheUseCase
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.net.BindException
import java.net.URI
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
import org.robolectric.shadows.ShadowToast
import com.crossstreetcars.passengerapp.R
import usecase.login.LoginUseCase
import app.di.PassengerAppComponent
import app.passenger.common.BaseApplication
import app.settings.favourites.FavouriteListActionViewModel
import app.settings.favourites.FavouriteListItemViewModel
import app.settings.favourites.viewmodel.impl.UserSettingsViewModel
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.PassengerAppTestApplication
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuTest {

    private val app = RuntimeEnvironment.getApplication()
    private val logger = LogcatLogger()
    private val flows = ActivityFlowLauncher(app, logger) { true }
    private var launched = 0
    private val navigator = MainFlowCoordinator(app, flows, DialerPhoneNavigator(ActivityContextHolder(app, logger), logger),
        SettingsFlowHolder(flows, logger), object : LauncherFlowCoordinator {
            override suspend fun handleAction(action: Destination?) { launched++ }
        }, FlowLoggerHolder(flows, logger))
    private val appPreferences = DefaultPreferences(app.packageName, app)
    private val userPreferences = UserPreferences(appPreferences, app.packageName, app)
    private val tokens = LocalTokenDataSource(appPreferences, userPreferences)
    private val accounts = CurrentAccountStore(logger, appPreferences, tokens)
    private val accountList = AccountRepository(appPreferences, userPreferences, tokens)

    private fun menu(switch: SwitchAccountUseCase): MenuViewModel {
        val noProfile = object : FetchUserProfileUseCase {
            override suspend fun fetchUserProfile(calculateKarats: Boolean) = DataState.Error(AppError("signed out"))
        }
        val analytics = object : AnalyticsService {
            override suspend fun trackEvent(event: TrackingEvent) = Unit
            override suspend fun setUser(user: UserProfile?) = Unit
            override suspend fun flush() = Unit
        }
        return MenuViewModel(app, navigator, FetchUserAccountUseCase(noProfile, accounts),
            TrackDefaultAnalyticsEventUseCaseImpl(analytics), IsBusinessAccountUseCase(accounts),
            SwitchAccountUseCaseImpl(accountList, accounts), switch,
            object : LoginUseCase {
                override suspend fun login(type: AuthAccountType, authParams: Map<String, String>?) = AuthResult.Idle
                override suspend fun handleRedirect(intent: Intent) = AuthResult.Idle
            },
            GetNavigationParamsUseCase(object : DeepLinkSource { override fun getDeepLink() = DataState.Success(null) }),
            { true }, { true }, { false },
            object : BookingChecker { override suspend fun check() = DataState.Success(true) })
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `the menu lists its items, payments among them, and favourites opens settings`() {
        val viewModel = menu(object : SwitchAccountUseCase {
            override suspend fun switchAccount(account: DomainAccount) = StatusResult.Error(AppError(""))
        })

        viewModel.load(null)
        await { viewModel.pendingItems.value != null }
        assertTrue(viewModel.pendingItems.value!!.visible)
        assertEquals(app.getString(R.string.menu_screen_button_favourites),
            viewModel.favouritesItem.value!!.text)

        viewModel.favouritesItem.value!!.onClick()

        assertEquals(CloseMenu, viewModel.navigationEvent.value!!.getContentIfNotHandled())
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun `switching to the other signed-in account refreshes its session and makes it current`() {
        for (attempt in 1..600) try { BackendServer.start(URI(app.getString(R.string.backend_url)).port); break } catch (e: BindException) { Thread.sleep(200) }
        try {
            val adder = DefaultTokenAdder(tokens, accountList, accounts)
            for (sub in listOf("business-1", "passenger-1")) BackendServer.signIn(sub).let {
                adder.addTokens(DomainTokens(it.get("access_token").asString, it.get("refresh_token").asString, it.get("id_token").asString))
            }
            // the session is refreshed through AppAuth, which works from the current activity
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val auth = OpenIdAuthDataSource(logger, ActivityContextHolder(app, logger).apply { onActivityCreated(activity, null) }) { true }
            val viewModel = menu(f.a.c.q.d.switchaccount.SwitchAccountUseCaseImpl(tokens, accounts,
                RefreshUseCaseImpl(auth, tokens, adder), object : ClearUserCacheUseCase { override suspend fun clear() = ViewState.Loading }))
            viewModel.load(null)
            await { viewModel.accountItems.value != null }
            assertEquals(app.getString(R.string.menu_screen_button_change_account), viewModel.accountItems.value!!.text)

            viewModel.accountItems.value!!.onClick()
            assertEquals(ShowAccountSelection, viewModel.actions.value!!.getContentIfNotHandled())
            val select = CoroutineScope(Dispatchers.Main).async { AccountSelectCoroutine(viewModel.currentAccount, viewModel)() }
            await { select.isCompleted }

            assertEquals("business-1", (accounts.getState() as DataState.Success).data.id)
            assertTrue(viewModel.events.value!!.getContentIfNotHandled() is AccountSelected)
            assertEquals(1, launched)
        } finally {
            BackendServer.stop()
        }
    }

    @Test
    fun `calling support dials the support number, or says that nothing can dial`() {
        navigator.callSupport()
        assertEquals(app.getString(R.string.generic_errorToast_callIntent), ShadowToast.getTextOfLatestToast())

        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_phone_number)))
        shadowOf(app.packageManager).addResolveInfoForIntent(dial,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        navigator.callSupport()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(listOf(dial.action, dial.data), listOf(started.action, started.data))
    }

    @Test
    @Config(application = PassengerAppTestApplication::class)
    fun `settings lists home, work and add, and a tap on the home favourite opens it in manage favourites`() {
        for (attempt in 1..600) try { BackendServer.start(URI(app.getString(R.string.backend_url)).port); break } catch (e: BindException) { Thread.sleep(200) }
        try {
            BackendServer.reset()
            val component = (app as BaseApplication).generatedComponent() as PassengerAppComponent
            BackendServer.signIn("passenger-1").let {
                component.tokenAdder.addTokens(DomainTokens(it.get("access_token").asString, it.get("refresh_token").asString, it.get("id_token").asString))
            }
            val graph = component.ActivityGraph(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
            runBlocking { graph.createFavouriteUseCase.createFavourite(DomainAddress("1 Rue Peel, Montréal", null), DomainFavouriteType.HOME, "Home") }
            val fragment = UserSettingsFragment().also { component.FragmentGraph(graph, it).inject(it) }
            val viewModel = fragment.viewModelFactory.create(UserSettingsViewModel::class.java)

            viewModel.onRefresh2()
            await { viewModel.favouritesState.value != null }
            val rows = viewModel.favouritesState.value!!
            assertEquals(listOf("1 Rue Peel, Montréal", app.getString(R.string.settings_favourite_add_work), app.getString(R.string.settings_favourite_add_custom)),
                listOf((rows[0] as FavouriteListItemViewModel).text, (rows[1] as FavouriteListItemViewModel).text, (rows[2] as FavouriteListActionViewModel).text))

            (rows[0] as FavouriteListItemViewModel).onItemSelected!!(0)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(ManageFavouritesFlowActivity::class.java.name, started.component!!.className)
            assertTrue(started.getParcelableExtra<Destination>("EXTRA_NAVIGATION_PARAMS") is Destination.EditFavourite)
        } finally {
            BackendServer.stop()
        }
    }
}
