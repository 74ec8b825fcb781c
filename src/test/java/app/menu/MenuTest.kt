/*
 * Runs the booking screen's side menu and the screens it opens under Robolectric, with
 * BackendServer answering the app's requests. Each test calls signIn, which starts and resets
 * BackendServer and hands each user's tokens to the application's generated component. bookingMenu
 * then runs the launcher, takes the intent it started, and builds BookingActivity from that
 * intent. Backend replies and coroutines finish on the main looper after a later step, so every
 * check waits through await, which keeps idling that looper. nextScreen reads, and so uses up, the
 * next intent started on the shadow application.
 */
package app.menu

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.common.AppScreens
import app.auth.state.AuthStage
import app.common.result.DataState
import app.core.lifecycle.ActivityContextHolder
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.model.Destination
import app.flow.DialerPhoneNavigator
import app.flow.holder.FlowLoggerHolder
import app.flow.main.MainFlowCoordinator
import app.flow.settings.SettingsFlowHolder
import app.logging.LogcatLogger
import app.navigation.ActivityFlowLauncher
import app.navigation.launcher.LauncherFlowCoordinator
import app.passenger.common.BaseApplication
import app.settings.favourites.FavouriteListActionViewModel
import app.settings.favourites.FavouriteListItemViewModel
import app.settings.favourites.viewmodel.impl.UserSettingsViewModel
import app.start.StartApp
import app.start.startBackend
import app.ui.binding.ActivityMenuBaseBinding
import app.ui.binding.FragmentUserCommunicationLanguageBinding
import app.ui.binding.FragmentUserProfileBinding
import app.ui.binding2.BookingBinding
import backend.BackendServer
import com.belronex.booking.presentation.BookingActivity
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The side menu and the screens it opens, run in the app as robolectric.properties starts it.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * The Robolectric application. It is cast to BaseApplication to reach the component whose
     * stores the tests read.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, whether it passed or failed, so no test leaves BackendServer running
     * for the next one.
     */
    @After
    fun stop() = BackendServer.stop()

    /**
     * Starts the backend stand-in and signs the users in through the app's component; the last one is current.
     */
    private fun signIn(vararg users: String): PassengerAppComponent {
        startBackend()
        // Called on every signIn, after startBackend, so each test's sign-ins begin from the state
        // reset gives.
        BackendServer.reset()
        val component = (app as BaseApplication).generatedComponent() as PassengerAppComponent
        // Users sign in in argument order, and each one's three tokens go to tokenAdder. In the
        // change-account test, passenger-1 ends up current and business-1 is the other account.
        for (user in users) BackendServer.signIn(user).let {
            component.tokenAdder.addTokens(DomainTokens(it.get("access_token").asString, it.get("refresh_token").asString, it.get("id_token").asString))
        }
        // Returned so that tests can read stores such as currentAccountStore and authStateProvider
        // after the UI acts.
        return component
    }

    /**
     * Starts the app from its launcher, which routes the signed-in user to booking; returns booking's menu.
     */
    private fun bookingMenu(): ActivityMenuBaseBinding {
        // setup() takes the launcher through create, start and resume. Its routing then starts the
        // next activity, which StartApp.nextStartedActivity picks up.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // BookingActivity gets the launcher's own intent, so it sees any extras the routing put on
        // it.
        val booking = Robolectric.buildActivity(BookingActivity::class.java, StartApp.nextStartedActivity(app)).setup().get()
        // The first child of the content view is the menu layout's root. findBinding returns null
        // unless that view was inflated through data binding, and in that case !! throws.
        return DataBindingUtil.findBinding(booking.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    /**
     * Checks done() every 50 ms for up to 10 s. After a timeout it returns without failing, so the
     * assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // Runs the tasks queued on Robolectric's paused main looper. Without this, callbacks
            // posted by network replies or LiveData never run, and done() never changes.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Waits for the next screen of the app started (the system's permission request passes) and gives its class name.
     */
    private fun nextScreen(): String? {
        var next: String? = null
        // Each call pops one intent. An intent with no component, such as the permission request,
        // gives a null class name, so it is dropped and polling goes on. The lambda keeps the
        // first name it finds in next.
        await { shadowOf(app).nextStartedActivity?.component?.className?.also { next = it } != null }
        return next
    }

    @Test
    fun `from the app's start the menu opens, its header opens the profile and each item its screen`() {
        signIn("passenger-1")
        val menu = bookingMenu()

        // The booking layout is the first child of the menu's content view, and its menu button
        // opens the drawer.
        DataBindingUtil.findBinding<BookingBinding>(menu.activityMenuBaseContentView.getChildAt(0))!!.menuButton.performClick()
        // Both conditions are needed. The drawer opens at once, but profileItems gets its text
        // only after the account data loads.
        await { menu.drawerLayout.isDrawerOpen(Gravity.START) && menu.profileItems.text.isNotEmpty() }
        assertEquals("Ada Lovelace", menu.headerSubtitle.text.toString())
        // Each view in turn is clicked and must start its paired screen. nextScreen uses up one
        // intent per click, so a click that started two screens would shift every later pair.
        for ((item, screen) in listOf(menu.headerTitle to AppScreens.profileScreen, menu.historyItem to AppScreens.historyScreen,
                menu.pendingItems to AppScreens.managePaymentMethodsScreen, menu.accountHeader to AppScreens.tipsScreen,
                menu.profileItems to AppScreens.manageCouponsScreen, menu.favouritesItem to AppScreens.settingsScreen,
                menu.aboutItem to AppScreens.aboutScreen)) {
            item.performClick()
            assertEquals(screen.className, nextScreen())
        }
    }

    @Test
    fun `the menu's change account offers the other signed-in account, and choosing it makes it current`() {
        // business-1 signs in first and passenger-1 last, so passenger-1 is current and business-1
        // is the account the menu can switch to.
        val component = signIn("business-1", "passenger-1")
        val menu = bookingMenu()
        // accountItems gets its text only once the accounts have loaded.
        await { menu.accountItems.text.isNotEmpty() }
        assertEquals(app.getString(R.string.menu_screen_button_change_account), menu.accountItems.text.toString())

        menu.accountItems.performClick()
        await { ShadowDialog.getLatestDialog() != null }
        // The chooser is an AlertDialog list. Row 0 is clicked by its child view and position, and
        // business-1 is expected there.
        val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        choice.performItemClick(choice.getChildAt(0), 0, 0)
        // Choosing an account must start booking again.
        assertEquals(BookingActivity::class.java.name, nextScreen())
        // The cast throws ClassCastException if the store holds anything other than
        // DataState.Success when this line is reached.
        assertEquals("business-1", (component.currentAccountStore.getState() as DataState.Success).data.id)
        // Exactly one toast is expected across the whole switch.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun `calling support dials the support number, or says that nothing can dial`() {
        val logger = LogcatLogger()
        // The coordinator is built by hand rather than taken from the component. Only the dialer
        // navigator and a logger matter to callSupport.
        val flows = ActivityFlowLauncher(app, logger) { true }
        val navigator = MainFlowCoordinator(app, flows, DialerPhoneNavigator(ActivityContextHolder(app, logger), logger),
            SettingsFlowHolder(flows, logger), object : LauncherFlowCoordinator {
                // The launcher coordinator does nothing, because callSupport is not expected to
                // use it here.
                override suspend fun handleAction(action: Destination?) = Unit
            }, FlowLoggerHolder(flows, logger))
        // No activity resolves ACTION_DIAL in Robolectric's package manager yet, so callSupport
        // shows the call-intent error toast.
        navigator.callSupport()
        assertEquals(app.getString(R.string.generic_errorToast_callIntent), ShadowToast.getTextOfLatestToast())

        // The dial intent must match what callSupport builds, in both action and tel: data, for
        // the ResolveInfo below to apply to it.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_phone_number)))
        // Registers a resolver for exactly this intent, so the second call finds something that
        // can dial and starts the intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        navigator.callSupport()
        val started = shadowOf(app).nextStartedActivity
        // Only the action and data are compared. The started intent's component is not checked.
        assertEquals(listOf(dial.action, dial.data), listOf(started.action, started.data))
    }

    @Test
    fun `settings lists home, work and add, and a tap on the home favourite opens it in manage favourites`() {
        val component = signIn("passenger-1")
        // ActivityGraph needs an activity, and a plain AppCompatActivity taken through setup() is
        // enough.
        val graph = component.ActivityGraph(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // runBlocking makes sure the home favourite is saved before the view model loads
        // favourites.
        runBlocking { graph.createFavouriteUseCase.createFavourite(DomainAddress("1 Rue Peel, Montréal", null), DomainFavouriteType.HOME, "Home") }
        // The fragment is never attached. It is only injected so that its viewModelFactory can
        // build the view model.
        val fragment = UserSettingsFragment().also { component.FragmentGraph(graph, it).inject(it) }
        val viewModel = fragment.viewModelFactory.create(UserSettingsViewModel::class.java)

        // favouritesState stays null until this refresh delivers, which is what the await below
        // waits for.
        viewModel.onRefresh2()
        await { viewModel.favouritesState.value != null }
        val rows = viewModel.favouritesState.value!!
        // Expects three rows: the saved home favourite shows its address, work has no favourite
        // and shows the add-work label, and the custom add action comes last.
        assertEquals(listOf("1 Rue Peel, Montréal", app.getString(R.string.settings_favourite_add_work), app.getString(R.string.settings_favourite_add_custom)),
            listOf((rows[0] as FavouriteListItemViewModel).text, (rows[1] as FavouriteListItemViewModel).text, (rows[2] as FavouriteListActionViewModel).text))

        (rows[0] as FavouriteListItemViewModel).onItemSelected!!(0)
        // Selecting the home row at position 0 must start manage favourites. nextStartedActivity
        // is read once, with no wait, so the start is expected to happen during the call.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ManageFavouritesFlowActivity::class.java.name, started.component!!.className)
        // The destination travels as a Parcelable under EXTRA_NAVIGATION_PARAMS and must be the
        // EditFavourite case.
        assertTrue(started.getParcelableExtra<Destination>("EXTRA_NAVIGATION_PARAMS") is Destination.EditFavourite)
    }

    @Test
    fun `the language screen lists the languages, and another one chosen is saved and shown on the profile`() {
        signIn("passenger-1")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The current screen is the single child of the single fragment in ProfileActivity.
        // single() throws while there is none or more than one.
        fun screen() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // The as? cast gives null while a different screen, such as the language list, is showing,
        // so the await conditions below can poll it without throwing.
        fun language() = screen().view?.let { DataBindingUtil.findBinding<ViewDataBinding>(it) as? FragmentUserProfileBinding }?.communicationLanguageItem
        // English is the language the profile shows first for passenger-1.
        await { language()?.text == "English" }
        language()!!.performClick()
        await { screen().view?.let { DataBindingUtil.findBinding<ViewDataBinding>(it) } is FragmentUserCommunicationLanguageBinding }
        val list = DataBindingUtil.findBinding<FragmentUserCommunicationLanguageBinding>(screen().requireView())!!.fragmentUserCommunicationLanguageRecyclerView
        // The adapter fills after the languages load. Three entries are expected.
        await { list.adapter!!.itemCount == 3 }
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // childCount would be 0.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        assertEquals(3, list.childCount)

        // Clicks the cell of the second row.
        list.getChildAt(1).findViewById<View>(R.id.list_item_communication_language_cell).performClick()
        // Delivers the OK action straight to the fragment through a RoboMenuItem carrying its id,
        // without going through a toolbar.
        screen().onOptionsItemSelected(RoboMenuItem(R.id.menu_user_communication_language_fragment_ok))
        // Français shows only after the choice is saved and the profile screen is back.
        await { language()?.text == "Français" }
        assertEquals("Français", language()?.text)
    }

    @Test
    fun `logging out from the profile, once confirmed, drops the session and opens the login screen`() {
        val component = signIn("passenger-1")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Returns null until the profile screen's view exists and is bound with
        // FragmentUserProfileBinding.
        val profile = { activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single().view?.let { DataBindingUtil.findBinding<ViewDataBinding>(it) as? FragmentUserProfileBinding } }
        await { profile() != null }
        profile()!!.logoutButton.performClick()
        // Logout asks for confirmation first, and nothing happens until its dialog is answered.
        await { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button confirms the logout, after which the login screen must be the next
        // one started.
        assertEquals(AppScreens.loginScreen.className, nextScreen())
        // The session is dropped once the auth state has reached AuthStage.Finished.
        assertTrue(component.authStateProvider.getAuthState() is AuthStage.Finished)
    }
}
