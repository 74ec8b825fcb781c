/*
 * Covers ride tracking from the driver search to the driver card, the call, the rating, the store
 * prompt and the tips, through view models taken from the booking component and through
 * BookingActivity's navigation host. @Before signs in, builds the booking component, sets the
 * backend's ride step to one second and books a ride that becomes the current booking; @After sets
 * the step to 20 seconds and stops the backend. Tests that need a later stage set a step length
 * and call rideFor, which sleeps in real time and then fetches the booking once. await idles the
 * main looper between checks and throws with its label on timeout. Several tests end with
 * cancelJobs so the view model's polling stops with the test.
 */
package app.ride

import android.app.Application
import android.os.Looper
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.common.result.DataState
import app.booking.signedInBookingComponent
import app.booking.bookRide
import app.di.PassengerAppComponent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.booking.rating.BookingRatingViewModel
import app.booking.rating.PlayStoreRatingPromptDialogViewModel
import app.booking.rating.PositiveActionCoroutine
import app.booking.rating.SendRatingCoroutine2
import app.elnovia.awaiting.driver.AssigningDriverViewModel
import app.elnovia.driverdetails.DriverDetailsViewModel
import app.elnovia.driverdetails.call.ElnoViaCallViewModel
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import app.elnovia.pending.ui.PendingElnoViaViewModel
import app.ui.binding2.AssigningDriverStatusBinding
import backend.BackendServer
import backend.RideRoutes
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPaymentType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.domain.tip.BookingTip
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.booking.presentation.tips.SetTipBookingFragment
import com.crossstreetcars.passengerapp.R as AppR
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ride tracking's view models as the booking component builds them, on a ride booked on the
 * backend stand-in, which moves the ride on with time (one step a second here).
 */
@RunWith(RobolectricTestRunner::class)
class RideTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Taken from the booking component in bookRide(), so both share one graph.
     */
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    private lateinit var bookingId: String

    @Before
    fun bookRide() {
        // Builds the booking component for a signed-in user, so the booking calls below are
        // authenticated.
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
        // The ride's step length set here holds unless a test sets another one.
        RideRoutes.stepSeconds(1)
        book()
    }

    /** Books a ride for now on the stand-in, paid as [payment] says, and makes it the current booking. */
    private fun book(payment: BookingPayment? = null) {
        // bookingId is reassigned, so a later book() call makes the newer ride the one every check
        // uses.
        bookingId = appComponent.bookRide(payment = payment)
        runBlocking {
            // Saving it as the current booking is what lets the view models and screens find the
            // ride.
            appComponent.currentBooking.saveProfile(DomainBooking(bookingId = bookingId))
        }
    }

    @After
    fun stop() {
        // The step goes back to 20 seconds before the backend stops.
        RideRoutes.stepSeconds(20)
        BackendServer.stop()
    }

    /**
     * Runs up to times rounds of idling the main looper, checking done() and sleeping 10 ms; the
     * default 1500 rounds is about 15 seconds of sleep, and 9000 rounds about 90 seconds.
     */
    private fun await(what: String, times: Int = 1500, done: () -> Boolean) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // Reached only when done() never returned true; the label names what was awaited.
        throw AssertionError("timed out waiting for $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(id: Int) = component.SwitchingProvider<androidx.lifecycle.ViewModel>(id).get() as T

    @Test
    fun `a pending ride polls the booking until a driver is assigned`() {
        val pending = viewModel<PendingElnoViaViewModel>(17)
        pending.refresh()
        // Waits for the search stage first, then for a driver on the polled booking.
        await("the search") { pending.bookingLiveData.value?.status == BookingStatus2.ASSIGNING_DRIVER }
        await("the driver") { pending.bookingLiveData.value?.driver != null }
        // The polling also updates the shared current booking, not just the view model's LiveData.
        assertTrue(appComponent.currentBooking.booking?.driver != null)
        // Stops the view model's polling so it doesn't outlive the test.
        pending.cancelJobs()
    }

    @Test
    fun `the driver search shows the waiting time in bold, then the driver found`() {
        // With 6-second steps the search stage lasts long enough for the waiting-time subtitle to
        // appear before the driver is found.
        RideRoutes.stepSeconds(6)
        val assigning = viewModel<AssigningDriverViewModel>(18)
        // Keeps the subtitle observed so its value is up to date when read.
        assigning.subtitle.observeForever { }
        assigning.refresh()
        await("the waiting time") { assigning.subtitle.value.toString().startsWith("Looking for a driver, about ") }
        val subtitle = assigning.subtitle.value as android.text.Spanned
        // Exactly one StyleSpan in the subtitle is the bold waiting time.
        assertEquals(1, subtitle.getSpans(0, subtitle.length, android.text.style.StyleSpan::class.java).size)
        await("the driver") { assigning.subtitle.value == "Driver found!" }
        assigning.cancelJobs()
    }

    /** Lets the stand-in's ride run for [seconds], then takes the booking as polling would. */
    private fun rideFor(seconds: Double) {
        // The backend moves the ride on by wall-clock time, so this sleeps for real; with 4-second
        // steps, rideFor(4.5) lets one step pass with half a second to spare.
        Thread.sleep((seconds * 1000).toLong())
        // A single fetch stores the ride's new state, as one polling round would.
        runBlocking { component.fetchBookingUseCase() }
    }

    @Test
    fun `the driver and vehicle card, then the arrival tooltip`() {
        RideRoutes.stepSeconds(4)
        rideFor(4.5)
        val details = viewModel<DriverDetailsViewModel>(20)
        // The observer keeps headerData active so refresh() fills it.
        details.headerData.observeForever { }
        details.refresh()
        await("the driver") { details.headerData.value != null }
        assertEquals("Grace Hopper", details.headerData.value!!.name)
        assertEquals("Toyota Prius, white", details.headerData.value!!.vehicle)
        // The arrival notice comes later than the driver card, so it gets its own wait.
        await("the arrival") { details.snackbarEvents.value?.content?.isVisible == true }
        assertEquals("Your driver has arrived", details.snackbarEvents.value!!.content.text)
        details.cancelJobs()
    }

    @Test
    fun `calling the driver dials the number the booking gives`() {
        rideFor(1.5)
        // A handler is registered for a dial intent before the options load, so any dial intent
        // for this number resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:1")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        val call = viewModel<ElnoViaCallViewModel>(22)
        call.onNavigate(null)
        // Waits until the driver's option can be shown before placing the call.
        await("the driver's option") { call.driverOptions.value?.canShowProperty == true }
        // A handler for the driver's number lets the dial intent resolve, so the started activity
        // is recorded.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+1514551001")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        call.onCallDriver("+1514551001")
        // The dial intent is read from the application's shadow, which records started activities.
        assertEquals("tel:+1514551001", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun `a five-star rating reaches the backend, then the store prompt and the pickup screen`() {
        rideFor(4.5)
        val rating = viewModel<BookingRatingViewModel>(16)
        rating.load(null)
        await("the driver's name") { rating.contentState.value?.content == "How was your ride with Grace Hopper?" }
        // The rating validator must refuse zero stars.
        assertFalse(rating.bookingRatingValidator.validate(0f, "no star"))
        rating.ratingValue.value = 5f
        // As the screen's submit does: off the main thread.
        rating.viewModelScope.launch(Dispatchers.IO) { SendRatingCoroutine2(rating, 5f, "Smooth ride").send() }
        // The current booking is cleared once the rating has gone through.
        await("the end of the ride") { appComponent.currentBooking.booking == null }
        // The backend's request log must hold the rating POST for this booking.
        assertTrue(BackendServer.requests().any { it.get("method").asString == "POST" && it.get("path").asString == "/v1/ratings/bookings/$bookingId" })
        // A five-star rating must make the store prompt due.
        assertTrue(runBlocking { component.ratingPromptUseCase.shouldShowRatingPrompt(5) as DataState.Success }.data)
    }

    @Test
    fun `accepting the store prompt opens the store's page once`() {
        // A plain resumed activity is there so the store intent can be started and then read from
        // its shadow.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prompt = viewModel<PlayStoreRatingPromptDialogViewModel>(31)
        // The positive action runs off the main thread, as the rating's send does.
        prompt.viewModelScope.launch(Dispatchers.IO) { PositiveActionCoroutine(prompt).execute() }
        await("the store") { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        // The intent targets the store app's package.
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.sampletaxi.passengerapp", store.dataString)
        // After acceptance, a five-star rating no longer makes the prompt due, which is what keeps
        // the store page to once.
        await("the acceptance") { !runBlocking { component.ratingPromptUseCase.shouldShowRatingPrompt(5) as DataState.Success }.data }
    }

    /** The booking screen as the app opens it, moved on to the ride's step as polling does. */
    private inline fun <reified T : Fragment> rideScreen(): T {
        // The activity opens as the app would open it, with no intent extras.
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // Moving the coordinator to the ride's current step is what navigates the host to the
        // ride's screen.
        runBlocking { (home.component as BookingComponent).elnoViaCoordinator.updateElnoViaStep() }
        val host = home.supportFragmentManager.findFragmentById(AppR.id.activity_booking_nav_host)!!
        // T is reified, so the wait can check the shown fragment's type.
        await("the ride's screen") { host.childFragmentManager.primaryNavigationFragment is T }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * Collects every TextView's text, EditTexts included, depth first in child order; a layout
     * holding two TextViews gives their two strings in that order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `a ride with a driver shows the driver screen in the booking activity`() {
        RideRoutes.stepSeconds(4)
        rideFor(4.5)
        val screen = rideScreen<DriverDetailsFragment>()
        await("the driver's card") { "Grace Hopper" in texts(screen.requireView()) }
        assertTrue("Toyota Prius, white" in texts(screen.requireView()))
        screen.viewModel.cancelJobs()
    }

    @Test
    fun `a tip picked on the strip during the ride is saved on the backend`() {
        // The same steps run with an existing 10% tip and, in the next test, with none.
        pickFifteenPercentOnTheStrip(tipBefore = DomainTip(10.0, TipType.PERCENTAGE))
    }

    @Test
    fun `a tip picked on the strip of a ride with no tip yet is saved on the backend`() {
        pickFifteenPercentOnTheStrip(tipBefore = null)
    }

    private fun pickFifteenPercentOnTheStrip(tipBefore: DomainTip?) {
        RideRoutes.stepSeconds(4)
        // A tip given before the ride moves on is saved on the backend before the screen loads.
        tipBefore?.let { runBlocking { appComponent.bookingRepository.saveBooking(BookingTip(bookingId, it)) } }
        rideFor(4.5)
        val screen = rideScreen<DriverDetailsFragment>()
        val strip = screen.tipsComponent.binding.fragmentTipsStripRecyclerView
        // Four items in the adapter, and at least two laid-out children so the child at index 1
        // exists to be clicked.
        await("the tips") { strip.adapter?.itemCount == 4 && strip.childCount >= 2 }
        assertEquals(listOf("10%", "15%", "20%", "Other"), screen.tipsComponent.viewModel.itemsLiveData.value!!.map { it.label })
        // The child at index 1 is the 15% chip.
        assertEquals("15%", texts(strip.getChildAt(1)).single())
        strip.getChildAt(1).performClick()
        await("the saved tip") {
            // The backend's booking must end up with a 15 percent tip.
            runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.tip == DomainTip(15.0, TipType.PERCENTAGE)
        }
        screen.viewModel.cancelJobs()
    }

    @Test
    fun `Other on the tip strip opens the custom tip, which refuses a percentage over 100 and saves a typed one on the backend`() {
        RideRoutes.stepSeconds(4)
        // The booking starts with a 10% tip, which the custom tip field shows as "10".
        runBlocking { appComponent.bookingRepository.saveBooking(BookingTip(bookingId, DomainTip(10.0, TipType.PERCENTAGE))) }
        rideFor(4.5)
        val screen = rideScreen<DriverDetailsFragment>()
        val strip = screen.tipsComponent.binding.fragmentTipsStripRecyclerView
        // All four chips must be laid out, because index 3, "Other", is clicked next.
        await("the tips") { strip.childCount == 4 }
        strip.getChildAt(3).performClick()
        // The custom tip screen opens in the same navigation host as the driver screen.
        val host = screen.requireParentFragment()
        await("the custom tip") { (host.childFragmentManager.primaryNavigationFragment as? SetTipBookingFragment)?.viewModel?.amountText?.value == "10" }
        val custom = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val field = custom.findViewById<EditText>(AppR.id.fragment_set_tip_entered_tip)
        // 150 is over 100 percent, so the field must refuse it and keep "10".
        field.setText("150")
        assertEquals("10", field.text.toString())
        field.setText("12")
        // The toolbar's OK action saves the typed 12.
        custom.findViewById<Toolbar>(AppR.id.fragment_set_tip_toolbar).menu.performIdentifierAction(AppR.id.menu_ok, 0)
        await("the saved tip") {
            runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.tip?.amount == 12.0
        }
        // After saving, the host goes back to the driver screen.
        await("the driver screen") { host.childFragmentManager.primaryNavigationFragment is DriverDetailsFragment }
    }

    @Test
    fun `the long-wait prompt shows the ride, and its cancel asks to confirm before cancelling`() {
        // One-minute steps keep the ride in the driver search for the whole test.
        RideRoutes.stepSeconds(60)
        // Id 19 gives the long-wait prompt's view model, used without any screen.
        val prompt = viewModel<app.elnovia.awaiting.driver.LongWaitingPromptViewModel>(19)
        prompt.onNavigate(null)
        prompt.refresh()
        await("the pickup") { prompt.pickupText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        assertEquals("This is taking longer than usual", prompt.titleText.value)
        // A close request doesn't cancel; it only raises the confirmation event.
        prompt.onCloseRequested()
        // getContentIfNotHandled consumes the event, so it returns content once.
        await("the confirmation") { prompt.cancelDialogEvents.value?.getContentIfNotHandled() != null }
        // Cancelling after the confirmation must mark the booking CANCELLED on the backend.
        prompt.cancelBooking()
        await("the cancellation") {
            runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.status == BookingStatus2.CANCELLED
        }
        prompt.cancelJobs()
    }

    @Test
    fun `the long-wait prompt shows in the booking activity`() {
        RideRoutes.stepSeconds(60)
        // The coordinator is sent straight to the waiting confirmation, with no polling first.
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        (home.component as BookingComponent).elnoViaCoordinator.goToWaitingConfirmation()
        val host = home.supportFragmentManager.findFragmentById(com.crossstreetcars.passengerapp.R.id.activity_booking_nav_host)!!
        // Waits until the shown fragment's view contains the prompt's title.
        await("the prompt") { (host.childFragmentManager.primaryNavigationFragment?.view)?.let { "This is taking longer than usual" in texts(it) } == true }
        (host.childFragmentManager.primaryNavigationFragment as com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment).viewModel.cancelJobs()
    }

    @Test
    fun `the driver search's long-wait prompt shows once and OK closes it, and its cancel goes to the reasons, then the pickup screen`() {
        // Exceptions uncaught on any thread are collected here, so a background crash fails the
        // empty-list check at the end.
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        // Ten-minute steps keep the ride searching for a driver through the whole test.
        RideRoutes.stepSeconds(600)
        // No wait, just one fetch, so the screen opens on the search.
        rideFor(0.0)
        val screen = rideScreen<AssigningDriverFragment>()
        val host = screen.requireParentFragment()
        assertEquals("CANCEL RIDE", screen.binding.progressButton.text.toString())
        // The cast reaches the search status layout's image, which must be visible.
        assertEquals(View.VISIBLE, (screen.binding as AssigningDriverStatusBinding).statusImage.visibility)

        // The prompt comes once the driver's announced time (a minute at least) has passed; then two more polls.
        await("the prompt", 9000) { ShadowDialog.getShownDialogs().isNotEmpty() }
        // Another 10 seconds pass with polling going on, and single() below fails if a second
        // prompt was shown.
        Thread.sleep(10_000)
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getShownDialogs().single()
        // The pending screen, then the search screen once.
        assertEquals(2, host.childFragmentManager.backStackEntryCount)
        assertEquals("Hang on, Ada", prompt.findViewById<TextView>(AppR.id.layout_custom_confirmation_dialog_title).text.toString())
        // Clicking the dialog's negative button must close it.
        prompt.findViewById<View>(AppR.id.layout_custom_confirmation_dialog_negative_btn).performClick()
        assertFalse(prompt.isShowing)

        // The progress button is the cancel shown as "CANCEL RIDE"; it first shows a confirmation
        // dialog.
        screen.binding.progressButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the reasons") { host.childFragmentManager.fragments.last() is AssigningDriverCancellationReasonListBottomSheetFragment }
        // The backend marks the ride cancelled before any reason is chosen.
        assertEquals(BookingStatus2.CANCELLED, runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.status)
        // Six more seconds of real time pass, and the reasons sheet must still be the last
        // fragment after them.
        Thread.sleep(6_000)
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = (host.childFragmentManager.fragments.last() as AssigningDriverCancellationReasonListBottomSheetFragment).viewModel
        // Picks the first reason by position, then submits it.
        reasons.items.value!![0].onClick!!(0)
        reasons.submitButton.value!!.onSelected()
        await("the pickup screen") { host.childFragmentManager.primaryNavigationFragment is PickupAddressFragment }
        // Once the reason is sent, the current booking is cleared.
        assertEquals(null, appComponent.currentBooking.booking?.bookingId)
        assertEquals(listOf<Throwable>(), errors)
        // The default handler is removed so it can't collect errors from later tests.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun `a cash ride's driver search stays one screen with one long-wait prompt, then the driver screen follows`() {
        // With 80-second steps, the search outlasts the long-wait prompt and then the driver is
        // assigned.
        RideRoutes.stepSeconds(80)
        // A cash-paid ride replaces the one booked in @Before as the current booking.
        book(BookingPayment(BookingPaymentType.cash))
        rideFor(0.0)
        val screen = rideScreen<AssigningDriverFragment>()
        val host = screen.requireParentFragment()
        val screens = mutableListOf<Int>()
        // A newly added listener is called at once with the current destination, so the list
        // starts with the search screen.
        androidx.navigation.fragment.NavHostFragment.findNavController(screen).addOnDestinationChangedListener { _, to, _ -> screens.add(to.id) }

        await("the prompt", 9000) { ShadowDialog.getShownDialogs().isNotEmpty() }
        ShadowDialog.getShownDialogs().single().findViewById<View>(AppR.id.layout_custom_confirmation_dialog_negative_btn).performClick()
        // The driver screen follows within about 30 seconds of polling after the prompt is closed.
        await("the driver screen", 3000) { host.childFragmentManager.primaryNavigationFragment is DriverDetailsFragment }
        // Exactly two destinations means the search screen was never pushed again before the
        // driver screen.
        assertEquals(listOf(AppR.id.nav_graph_ride_tracking_assigning_driver, AppR.id.nav_graph_ride_tracking_driver_details), screens)
        // The single prompt shown was the one closed; no second one appeared.
        assertFalse(ShadowDialog.getShownDialogs().single().isShowing)
        (host.childFragmentManager.primaryNavigationFragment as DriverDetailsFragment).viewModel.cancelJobs()
    }
}
