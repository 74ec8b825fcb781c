/*
 * Exercises the history screens against the local backend while signed in, using view models built
 * by the app's generated component as the screens get them. The tabs load page by page through
 * view models made from each tab fragment's injected factory. The receipt, ride tracking, an
 * upcoming booking's screen and the cancellation flow are driven through component-built view
 * models or whole activities. Loads run asynchronously and report through jobs and LiveData, so
 * each step is awaited by polling with await(), which idles the main looper on every round.
 */
package app.history

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common.result.DataState
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.model.history.HistoryResult
import app.history.detail.hilt.BookingsViewModel
import app.history.detail.hilt.CancelledBookingsViewModel
import app.history.detail.hilt.CancelledFragment
import app.history.detail.hilt.HistoryListPageViewModel
import app.history.detail.hilt.RidesFragment
import app.history.detail.hilt.UpcomingBookingsFragment
import app.history.detail.hilt.UpcomingBookingsViewModel
import app.history.details.DetailsLoader
import app.history.details.HistoryDetailsViewModel
import app.passenger.common.BaseApplication
import android.content.Intent
import org.robolectric.shadows.ShadowDialog
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryConfirmationFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.CalendarContract
import app.history.confirmation.HistoryConfirmationViewModel
import com.crossstreetcars.passengerapp.R
import org.robolectric.util.ReflectionHelpers
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason.HistoryConfirmationCancellationReasonListBottomSheetFragment
import app.start.postBooking
import app.start.startBackend
import app.util.BaseViewModelFragment
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * The history tabs and receipt, signed in, against the bookings the stand-in holds; the view
 * models come from the app's component as it gives them to the history screens.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use reads the component from the application again.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as PassengerAppComponent
    private lateinit var accessToken: String
    private lateinit var activity: AppCompatActivity

    @Before
    fun signIn() {
        startBackend()
        BackendServer.reset()
        val tokens = BackendServer.signIn("passenger-1")
        accessToken = tokens["access_token"].asString
        // Adding the tokens to the component authenticates its network calls as passenger-1.
        // accessToken is also kept so that book() can post bookings directly.
        component.tokenAdder.addTokens(DomainTokens(accessToken, tokens["refresh_token"].asString, tokens["id_token"].asString))
        // The graphs built in tab() and confirmation() are scoped to this resumed activity, and
        // the activities it starts are inspected through its shadow.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    /** Books a ride on the stand-in, picked up at the given time; returns its id. */
    private fun book(pickupTime: Instant): String = postBooking(accessToken,
        """{"offerId":"offer-regular","pickupTime":"$pickupTime",
           "origin":{"latitude":45.5005,"longitude":-73.5720,"address":"1000 Rue Sainte-Catherine Ouest, Montréal"},
           "destination":{"latitude":45.5363,"longitude":-73.6150,"address":"Marché Jean-Talon, Montréal"}}""")

    /** The tab's view model as the component injects the tab's fragment. */
    private fun <T : HistoryListPageViewModel> tab(fragment: BaseViewModelFragment<T>): T {
        // A fresh activity graph and fragment graph are built on each call, so each tab gets its
        // own view model instance.
        val graph = component.ActivityGraph(activity)
        val fragments = component.FragmentGraph(graph, fragment as Fragment)
        // Each fragment type goes through its own inject method, which sets the fragment's
        // viewModelFactory.
        when (fragment) {
            is RidesFragment -> fragments.injectHistoryDetailFragment(fragment)
            is UpcomingBookingsFragment -> fragments.injectHistoryFilterFragment(fragment)
            is CancelledFragment -> fragments.injectHistoryItemFragment(fragment)
        }
        // The view model comes straight from the injected factory and not through a
        // ViewModelProvider, so no lifecycle owner keeps it.
        return fragment.viewModelFactory.create(fragment.viewModelClass)
    }

    /**
     * The loop runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10
     * seconds plus idle time. After that it fails and names the step it was waiting for.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The first call starts the initial load with onNavigate(null), and later calls ask for the
     * next page with fetchHistory. It waits until the fetch job is completed and getTabTwoVisible
     * is false. It returns only the ids appended by this call: with 10 rows before and 12 after,
     * it returns the last 2.
     */
    private fun HistoryListPageViewModel.load(): List<String?> {
        val before = historyList.size
        if (before == 0) onNavigate(null) else fetchHistory()
        await("a page") { fetchJob?.isCompleted == true && getTabTwoVisible().value == false }
        return historyList.drop(before).map { it.id }
    }

    @Test
    fun `each tab lists its bookings and scrolling loads the next page`() {
        // Eleven rides are picked up 1 to 11 minutes ago. The test expects them listed in that
        // order, so current.take(10) is the first page.
        val current = (1..11).map { book(Instant.now().minusSeconds(60L * it)) }
        val upcoming = book(Instant.now().plusSeconds(24 * 3600))

        val rides: BookingsViewModel = tab(RidesFragment())
        assertEquals(current.take(10), rides.load())
        assertFalse(rides.endReached)
        // The second page holds the eleventh booked ride followed by booking-1, which the
        // assertions expect the reset backend to hold already. This page ends the list.
        assertEquals(current.drop(10) + "booking-1", rides.load())
        assertTrue(rides.endReached)

        assertEquals(listOf(upcoming), tab<UpcomingBookingsViewModel>(UpcomingBookingsFragment()).load())
        val cancelled: CancelledBookingsViewModel = tab(CancelledFragment())
        // The assertions expect booking-2 to be the only cancelled booking after reset, and
        // cancelled rows carry no onItemSelected, so they cannot be opened.
        assertEquals(listOf("booking-2"), cancelled.load())
        assertNull(cancelled.historyList.single().onItemSelected)
    }

    @Test
    fun `the Link header's next link pages on, the last page ends it`() {
        // Ten booked rides plus booking-1 make eleven, so page 0 is expected to return 10 bookings
        // and page 1 to return 1.
        repeat(10) { book(Instant.now().minusSeconds(60L * (it + 1))) }
        val first = runBlocking { component.historyDataSource.searchAddresses(0, listOf("past", "current")) } as HistoryResult.Success
        val last = runBlocking { component.historyDataSource.searchAddresses(1, listOf("past", "current")) } as HistoryResult.Success
        assertEquals(listOf(10, 1), listOf(first.bookings.size, last.bookings.size))
        // The first page is not the end and the last page is, as the Link header's next link is
        // present on the first and absent on the last.
        assertEquals(listOf(false, true), listOf(first.endReached, last.endReached))
    }

    @Test
    fun `a past ride opens its receipt`() {
        val viewModel = HistoryDetailsViewModel(
            app, component.fetchHistoryDetailsUseCase, component.historyPriceFormatter, component.trackDefaultEvents,
            component.capitalizeStringFormatter, component.historyDateFormatter
        )
        // This loads the receipt of booking-1, which the reset backend already holds.
        runBlocking { DetailsLoader(viewModel, "booking-1").load() }
        val receipt = viewModel.details.value!!
        assertEquals("1000 Rue Sainte-Catherine Ouest, Montréal", receipt.pickup)
        assertEquals("Marché Jean-Talon, 7070 Avenue Henri-Julien, Montréal", receipt.destination)
        assertEquals("Toyota Prius · T 1001", receipt.vehicleInfo)
        // The expected values go through the same price formatter, so the comparison does not
        // depend on currency or locale formatting.
        assertEquals(listOf(component.historyPriceFormatter.format(14.2), component.historyPriceFormatter.format(2.0)), listOf(receipt.price, receipt.displayTipValue))
    }

    @Test
    fun `an in-progress ride opens ride tracking`() {
        val ride = book(Instant.now().minusSeconds(60))
        val rides: BookingsViewModel = tab(RidesFragment())
        rides.load()

        // Selecting the row is expected to start BookingActivity from the test activity and to
        // make this ride the current booking.
        rides.historyList.first { it.id == ride }.onItemSelected!!(0)
        // peekNextStartedActivity leaves the intent queued, so the next line can take it with
        // nextStartedActivity.
        await("ride tracking") { shadowOf(activity).peekNextStartedActivity() != null }
        val tracking = shadowOf(activity).nextStartedActivity
        assertEquals("com.belronex.booking.presentation.BookingActivity", tracking.component!!.className)
        assertEquals(ride, (runBlocking { component.currentBooking.getProfile() } as DataState.Success).data.bookingId)
        // The started intent launches BookingActivity, whose nav host must reach the driver search
        // for this booking.
        val host = Robolectric.buildActivity(BookingActivity::class.java, tracking).setup().get()
            .supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
        await("the driver search") { host.childFragmentManager.primaryNavigationFragment is AssigningDriverFragment }
    }

    /** An upcoming booking's screen as the component gives it, loading the booking. */
    private fun confirmation(id: String): HistoryConfirmationViewModel =
        component.FragmentGraph(component.ActivityGraph(activity), Fragment()).historyConfirmationViewModel().apply {
            // bookingId must be set before onNavigate starts the load. getTabZeroVisible turning
            // true is taken as the sign that the booking has loaded.
            bookingId = id
            onNavigate(null)
            await("the booking") { getTabZeroVisible().value == true }
        }

    @Test
    fun `an upcoming booking shows its details, adds itself to the calendar and calls support`() {
        val upcoming = confirmation(book(Instant.now().plusSeconds(24 * 3600)))
        assertEquals("1000 Rue Sainte-Catherine Ouest, Montréal", upcoming.pickupText.value)
        assertTrue(upcoming.titleText.value!!.startsWith("Your ride is booked for"))

        val calendar = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_phone_number)))
        // Each intent gets a ResolveInfo so that it resolves under Robolectric's package manager,
        // and its start is recorded on the activity's shadow.
        for (intent in listOf(calendar, dial)) shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "host"; name = intent.action } })
        // This starts the calendar insert intent, whose title names the booking's destination.
        upcoming.addToCalendar()
        assertEquals("Ride to Marché Jean-Talon, Montréal",
            shadowOf(activity).nextStartedActivity.getStringExtra(CalendarContract.Events.TITLE))
        // After resetState, the next started activity is expected to be the dial intent carrying
        // the support number's tel: URI.
        upcoming.resetState()
        assertEquals(dial.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun `the cancellation reasons sheet sends the chosen reason`() {
        // The host's part: a device's network has a type name, which the tracker's mobile context reads.
        ReflectionHelpers.setField(app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo, "mTypeName", "WIFI")
        val sheet = HistoryConfirmationCancellationReasonListBottomSheetFragment()
        // The sheet is injected through the component, and its view model is then made straight
        // from the injected factory.
        component.FragmentGraph(component.ActivityGraph(activity), sheet).inject(sheet)
        val reasons = sheet.viewModelFactory.create(sheet.viewModelClass)
        // An observer keeps submitButton active, so it keeps updating even if it is computed from
        // other LiveData.
        reasons.submitButton.observeForever { }
        reasons.onNavigate(null)
        await("the reasons") { reasons.items.value?.size == 4 }
        // Of the four reasons, the test clicks the one at index 1 and expects it to be sent as
        // change_of_plans.
        reasons.items.value!![1].onClick!!(1)
        await("the selection") { reasons.submitButton.value?.isEnabled == true }
        reasons.submitButton.value!!.onSelected()
        await("the reason at the collector") {
            // The collector holds the analytics events the app sent, and the wait ends once one
            // names both the submission and the chosen reason.
            BackendServer.collectorEvents().any { "cancellation_option_submitted" in it.toString() && "change_of_plans" in it.toString() }
        }
    }

    @Test
    fun `an upcoming row opens its screen, where cancelling moves it to the cancelled tab, then asks for a reason`() {
        val id = book(Instant.now().plusSeconds(24 * 3600))
        // Here the whole HistoryActivity runs with its nav host, unlike the graphs built directly
        // above.
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val host = history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host) as NavHostFragment
        await("the list") { host.navController.currentDestination?.id == R.id.nav_graph_history_list }
        val upcoming = tab<UpcomingBookingsViewModel>(UpcomingBookingsFragment())
        upcoming.load()
        // The test expects selecting this row to navigate the running HistoryActivity's host to
        // the booking's confirmation screen.
        upcoming.historyList.single { it.id == id }.onItemSelected!!(0)
        await("the booking") { host.childFragmentManager.fragments.any { it is HistoryConfirmationFragment && it.viewModel.getTabZeroVisible().value == true } }

        host.childFragmentManager.fragments.filterIsInstance<HistoryConfirmationFragment>().single().binding.cancelButton.performClick()
        // Cancel shows a confirmation dialog, and idling lets the dialog appear before the latest
        // one is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming is expected to cancel the booking on the backend and open the reasons sheet,
        // so the cancelled tab then lists the booking.
        await("the reasons") { host.childFragmentManager.fragments.any { it is HistoryConfirmationCancellationReasonListBottomSheetFragment } }
        assertTrue(id in tab<CancelledBookingsViewModel>(CancelledFragment()).load())

        val reasons = host.childFragmentManager.fragments.filterIsInstance<HistoryConfirmationCancellationReasonListBottomSheetFragment>().single().viewModel
        await("the reason list") { reasons.items.value?.size == 4 }
        // Picking the first reason and submitting ends the flow, and the host is expected to
        // return to the list.
        reasons.items.value!![0].onClick!!(0)
        reasons.submitButton.value!!.onSelected()
        await("the list again") { host.navController.currentDestination?.id == R.id.nav_graph_history_list }
    }
}
