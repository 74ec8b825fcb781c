/*
 * Runs sign-in through AppAuth's authorization code flow against the local backend, with the test
 * acting as the browser. signIn() clicks a login button, reads the authorize URL from the intent
 * AppAuth starts, and fetches it to get the redirect. It then hands that redirect back through
 * AuthorizationManagementActivity so LoginViewModel can finish. The view model's collaborators are
 * wired by hand, and every screen built in a test shares the same appPreferences.
 */
package app.login

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.analytics.TrackingEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.auth.AccountRepository
import app.auth.CurrentAccountStore
import app.auth.LocalTokenDataSource
import app.auth.OpenIdAuthDataSource
import app.auth.refresh.RefreshUseCaseImpl
import app.auth.token.adding.DefaultTokenAdder
import app.common.result.DataState
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextHolder
import app.domain.account.AccountType
import app.domain.clearusercache.ClearUserCacheUseCase
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase
import app.intent.params.ActivityIntentExtrasSource
import app.intent.params.ActivityIntentUriSource
import app.logging.LogcatLogger
import app.login.presentation.LoginViewModel
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.start.startBackend
import app.util.SessionExpiredError
import backend.BackendServer
import com.crossstreetcars.passengerapp.R
import core.domain.usecase.flag.BooleanUseCase
import deepLink.DeepLinkRepository
import f.a.c.q.d.firstinstallprompt.FirstInstallPromptUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import net.openid.appauth.AuthorizationManagementActivity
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
import org.robolectric.annotation.Config
import usecase.firstinstall.FirstInstallPromptStoreImpl
import usecase.login.LoginUseCaseImpl
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in through AppAuth's code flow against the sign-in stand-in; the test plays the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private val logger = LogcatLogger()
    private val holder = ActivityContextHolder(app, logger)
    private val appPreferences = DefaultPreferences(app.packageName, app)
    private val userPreferences = UserPreferences(appPreferences, app.packageName, app)
    private val tokens = LocalTokenDataSource(appPreferences, userPreferences)
    private val accounts = AccountRepository(appPreferences, userPreferences, tokens)
    private val tokenAdder = DefaultTokenAdder(tokens, accounts, CurrentAccountStore(logger, appPreferences, tokens))
    private val auth = OpenIdAuthDataSource(logger, holder) { true }
    /**
     * This is set by the completion callback given to each LoginViewModel that screen() builds.
     */
    private var loginCompleted = false

    @Before
    fun setUp() {
        startBackend()
        // Registering the holder lets ActivityContextHolder follow the current activity, and the
        // holder is passed to the auth data source and to both intent sources.
        app.registerActivityLifecycleCallbacks(holder)
        // a browser for AppAuth to hand the authorize request to
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val pm = shadowOf(app.packageManager)
        // The browser package gets an activity that filters browsable VIEW intents for http and
        // https, so AppAuth has a browser to hand the authorize request to.
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        // AppAuth's browser matching reads the package's signatures, so the package info is given
        // a signature list.
        pm.getInternalMutablePackageInfo(browser.packageName).signatures = arrayOf(Signature("00"))
    }

    @After
    fun tearDown() = BackendServer.stop()

    private fun screen(intent: Intent = Intent()): Pair<AppCompatActivity, LoginViewModel> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java, intent)
        // The theme is set before setup(), so the activity is created with the login theme.
        controller.get().setTheme(R.style.BaseAppTheme_LoginLightPrimary)
        val activity = controller.setup().get()
        // Each screen gets a new store, but over the shared appPreferences.
        val store = FirstInstallPromptStoreImpl(appPreferences)
        val viewModel = LoginViewModel(
            app,
            LoginUseCaseImpl(auth, object : ClearUserCacheUseCase { override suspend fun clear() = ViewState.Loading }, tokenAdder),
            { loginCompleted = true },
            FirstInstallPromptUseCaseImpl(BooleanUseCase { true }, store), store,
            BooleanUseCase { true }, BooleanUseCase { true },
            GetNavigationParamsUseCase(DeepLinkRepository(ActivityIntentUriSource(holder), ActivityIntentExtrasSource(holder))),
            object : TrackAnalyticsEventUseCase { override suspend fun invoke(event: TrackingEvent) = Unit }
        )
        return activity to viewModel
    }

    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Clicks, plays the browser on the authorize URL, hands the redirect back; returns that URL. */
    private fun signIn(click: (LoginViewModel) -> Unit): Uri {
        val (activity, viewModel) = screen()
        // The click starts the authorize request asynchronously, so the started activity is polled
        // for.
        click(viewModel)
        await("the authorize request") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(444, started.requestCode)
        // AppAuth wraps the browser intent in the "authIntent" extra, and that intent's data is
        // the authorize URL.
        val authorizeUrl = started.intent.getParcelableExtra<Intent>("authIntent")!!.data!!
        val connection = URL(authorizeUrl.toString()).openConnection() as HttpURLConnection
        // With redirects not followed, the Location header stays readable, and it holds the
        // redirect URI with the authorization response.
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
        // Pausing, delivering the response-handling intent and then resuming acts like the browser
        // returning to the app, after which the management activity sets its result.
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, redirect)).resume()
        // The result intent is handed to the view model as the login screen would pass on its
        // activity result.
        viewModel.processActivityResult(shadowOf(management.get()).resultIntent)
        // The code exchange runs asynchronously, and loginEvent becoming non-null marks the end of
        // sign-in.
        await("the sign-in") { viewModel.loginEvent.value != null }
        // The URL is returned so that tests can check the query parameters the request carried.
        return authorizeUrl
    }

    @Test
    fun personalLoginStoresTokensAndAccount() {
        signIn { it.processPrimaryButtonClick() }
        // A primary-button sign-in must leave non-empty tokens, the backend's user id and exactly
        // one personal account.
        val stored = (tokens.getTokens() as DataState.Success).data
        assertTrue(stored.accessToken!!.isNotEmpty() && stored.refreshToken!!.isNotEmpty())
        assertEquals("passenger-1", (appPreferences.getString("LOGGED_IN_USER_ID") as DataState.Success).data)
        assertEquals(AccountType.PERSONAL, (accounts.getHistory() as DataState.Success).data.single().type)
        assertTrue(loginCompleted)
    }

    @Test
    fun businessLoginSendsBusinessParameters() {
        val authorizeUrl = signIn { it.processSecondaryButtonClick() }
        // The secondary button must add acr_values and audience parameters and record a business
        // account.
        assertTrue(authorizeUrl.getQueryParameter("acr_values")!!.contains("urn:belronex:otp:email"))
        assertTrue(authorizeUrl.getQueryParameter("audience") != null)
        assertEquals(AccountType.BUSINESS_SOLUTION, (accounts.getHistory() as DataState.Success).data.single().type)
    }

    @Test
    fun refusedRefreshFailsAndTheLoginScreenSaysTheSessionExpired() {
        signIn { it.processPrimaryButtonClick() }
        BackendServer.reset() // the sign-in service no longer knows the stored refresh token
        // The refresh runs on Dispatchers.Main, so the await loop, which idles the main looper, is
        // what drives the coroutine.
        val refresh = CoroutineScope(Dispatchers.Main).async { RefreshUseCaseImpl(auth, tokens, tokenAdder).refresh(null) }
        await("the refresh") { refresh.isCompleted }
        assertTrue(refresh.getCompleted() is ViewState.Error)

        // The screen opens with Destination.Reset in the navigation extra, which reaches the view
        // model through the holder's current activity intent. initialize() then reports the
        // session as expired.
        val (_, viewModel) = screen(Intent().putExtra("EXTRA_NAVIGATION_PARAMS", Destination.Reset))
        viewModel.initialize()
        assertTrue(viewModel.errorEvents.value!!.getContentIfNotHandled() is SessionExpiredError)
    }

    @Test
    fun firstInstallPromptShowsOnce() {
        // Each call builds a new screen, and due records whether a refresh event was pending. The
        // prompt counts as shown only if the dialog event carries the first-install title.
        fun promptOnResume(): Boolean {
            val viewModel = screen().second
            viewModel.onResume()
            await("the prompt check") { viewModel.refreshErrorEvent.value != null }
            val due = viewModel.refreshEvent.value?.getContentIfNotHandled() != null
            if (due) viewModel.processRefresh() // as LoginActivity does on the refresh event
            shadowOf(Looper.getMainLooper()).idle()
            return due && viewModel.dialogEvent.value!!.getContentIfNotHandled()!!.titleRes == R.string.login_first_install_prompt_title
        }
        // The first resume shows the prompt. The second runs over the same appPreferences and must
        // not show it.
        assertTrue(promptOnResume())
        assertFalse(promptOnResume())
    }
}
