package app.ride

import android.app.Application
import android.os.Looper
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.common.result.DataState
import app.booking.signedInBookingComponent
import app.di.PassengerAppComponent
import app.domain.model.BookingCreateRequest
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
import elnovia.awaitingdriver.cancellationreasons.AssigningDriverCancellationReasonListViewModel
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import app.elnovia.pending.ui.PendingElnoViaViewModel
import backend.BackendServer
import backend.RideRoutes
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.CreateBookingRequestBody
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.tips.settip.requestSubmitTip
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
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    private lateinit var bookingId: String

    @Before
    fun bookRide() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
        RideRoutes.stepSeconds(1)
        runBlocking {
            val placed = appComponent.bookingRepository.fetchBookingDetails(BookingCreateRequest(CreateBookingRequestBody(
                offerId = "offer-regular",
                origin = BookingLocation(45.5005, -73.572, "1000 Rue Sainte-Catherine Ouest, Montréal"),
                destination = BookingLocation(45.5048, -73.5772, "McGill")
            ))) as DataState.Success
            bookingId = placed.data.bookingId
            appComponent.currentBooking.saveProfile(DomainBooking(bookingId = bookingId))
        }
    }

    @After
    fun stop() {
        RideRoutes.stepSeconds(20)
        BackendServer.stop()
    }

    private fun await(what: String, done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(id: Int) = component.SwitchingProvider<androidx.lifecycle.ViewModel>(id).get() as T

    @Test
    fun `a pending ride polls the booking until a driver is assigned`() {
        val pending = viewModel<PendingElnoViaViewModel>(17)
        pending.refresh()
        await("the search") { pending.bookingLiveData.value?.status == BookingStatus2.ASSIGNING_DRIVER }
        await("the driver") { pending.bookingLiveData.value?.driver != null }
        assertTrue(appComponent.currentBooking.booking?.driver != null)
        pending.cancelJobs()
    }

    @Test
    fun `the driver search shows the waiting time in bold, then the driver found`() {
        RideRoutes.stepSeconds(6)
        val assigning = viewModel<AssigningDriverViewModel>(18)
        assigning.subtitle.observeForever { }
        assigning.refresh()
        await("the waiting time") { assigning.subtitle.value.toString().startsWith("Looking for a driver, about ") }
        val subtitle = assigning.subtitle.value as android.text.Spanned
        assertEquals(1, subtitle.getSpans(0, subtitle.length, android.text.style.StyleSpan::class.java).size)
        await("the driver") { assigning.subtitle.value == "Driver found!" }
        assigning.cancelJobs()
    }

    @Test
    fun `cancelling the driver search cancels the ride on the backend`() {
        RideRoutes.stepSeconds(60)
        val assigning = viewModel<AssigningDriverViewModel>(18)
        assigning.refresh()
        await("the booking") { assigning.bookingLiveData.value != null }
        assigning.cancelBooking()
        await("the cancellation") { assigning.dismissEvent.value != null }
        val status = runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.status
        assertEquals(BookingStatus2.CANCELLED, status)
        assertTrue(BackendServer.requests().any { it.get("path").asString == "/v1/bookings/$bookingId/cancel" })
    }

    /** Lets the stand-in's ride run for [seconds], then takes the booking as polling would. */
    private fun rideFor(seconds: Double) {
        Thread.sleep((seconds * 1000).toLong())
        runBlocking { component.fetchBookingUseCase() }
    }

    @Test
    fun `a reason given after cancelling ends the ride`() {
        val reasons = viewModel<AssigningDriverCancellationReasonListViewModel>(34)
        reasons.submitButton.observeForever { }
        reasons.onNavigate(null)
        await("the reasons") { reasons.items.value?.size == 4 }
        assertEquals("The wait is too long", reasons.items.value!![0].text)
        reasons.items.value!![0].onClick!!(0)
        await("the selection") { reasons.submitButton.value?.isEnabled == true }
        reasons.submitButton.value!!.onSelected()
        await("the end of the ride") { appComponent.currentBooking.booking == null }
    }

    @Test
    fun `the driver and vehicle card, then the arrival tooltip`() {
        RideRoutes.stepSeconds(4)
        rideFor(4.5)
        val details = viewModel<DriverDetailsViewModel>(20)
        details.headerData.observeForever { }
        details.refresh()
        await("the driver") { details.headerData.value != null }
        assertEquals("Grace Hopper", details.headerData.value!!.name)
        assertEquals("Toyota Prius, white", details.headerData.value!!.vehicle)
        await("the arrival") { details.snackbarEvents.value?.content?.isVisible == true }
        assertEquals("Your driver has arrived", details.snackbarEvents.value!!.content.text)
        details.cancelJobs()
    }

    @Test
    fun `calling the driver dials the number the booking gives`() {
        rideFor(1.5)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:1")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        val call = viewModel<ElnoViaCallViewModel>(22)
        call.onNavigate(null)
        await("the driver's option") { call.driverOptions.value?.canShowProperty == true }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+1514551001")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        call.onCallDriver("+1514551001")
        assertEquals("tel:+1514551001", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun `a five-star rating reaches the backend, then the store prompt and the pickup screen`() {
        rideFor(4.5)
        val rating = viewModel<BookingRatingViewModel>(16)
        rating.load(null)
        await("the driver's name") { rating.contentState.value?.content == "How was your ride with Grace Hopper?" }
        assertFalse(rating.bookingRatingValidator.validate(0f, "no star"))
        rating.ratingValue.value = 5f
        // As the screen's submit does: off the main thread.
        rating.viewModelScope.launch(Dispatchers.IO) { SendRatingCoroutine2(rating, 5f, "Smooth ride").send() }
        await("the end of the ride") { appComponent.currentBooking.booking == null }
        assertTrue(BackendServer.requests().any { it.get("method").asString == "POST" && it.get("path").asString == "/v1/ratings/bookings/$bookingId" })
        assertTrue(runBlocking { component.ratingPromptUseCase.shouldShowRatingPrompt(5) as DataState.Success }.data)
    }

    @Test
    fun `accepting the store prompt opens the store's page once`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prompt = viewModel<PlayStoreRatingPromptDialogViewModel>(31)
        prompt.viewModelScope.launch(Dispatchers.IO) { PositiveActionCoroutine(prompt).execute() }
        await("the store") { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.sampletaxi.passengerapp", store.dataString)
        await("the acceptance") { !runBlocking { component.ratingPromptUseCase.shouldShowRatingPrompt(5) as DataState.Success }.data }
    }

    /** The booking screen as the app opens it, moved on to the ride's step as polling does. */
    private fun driverScreen(): DriverDetailsFragment {
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        runBlocking { (home.component as BookingComponent).elnoViaCoordinator.updateElnoViaStep() }
        val host = home.supportFragmentManager.findFragmentById(com.crossstreetcars.passengerapp.R.id.activity_booking_nav_host)!!
        await("the driver screen") { host.childFragmentManager.primaryNavigationFragment is DriverDetailsFragment }
        return host.childFragmentManager.primaryNavigationFragment as DriverDetailsFragment
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `a ride with a driver shows the driver screen in the booking activity`() {
        RideRoutes.stepSeconds(4)
        rideFor(4.5)
        val screen = driverScreen()
        await("the driver's card") { "Grace Hopper" in texts(screen.requireView()) }
        assertTrue("Toyota Prius, white" in texts(screen.requireView()))
        screen.viewModel.cancelJobs()
    }

    @Test
    fun `a tip picked on the strip during the ride is saved on the backend`() {
        RideRoutes.stepSeconds(4)
        runBlocking { appComponent.bookingRepository.saveBooking(BookingTip(bookingId, DomainTip(10.0, TipType.PERCENTAGE))) }
        rideFor(4.5)
        val screen = driverScreen()
        val strip = screen.tipsComponent.binding.fragmentTipsStripRecyclerView
        await("the tips") { strip.adapter?.itemCount == 4 && strip.childCount >= 2 }
        assertEquals(listOf("10%", "15%", "20%", "Other"), screen.tipsComponent.viewModel.itemsLiveData.value!!.map { it.label })
        assertEquals("15%", texts(strip.getChildAt(1)).single())
        strip.getChildAt(1).performClick()
        await("the saved tip") {
            runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.tip?.amount == 15.0
        }
        screen.viewModel.cancelJobs()
    }

    @Test
    fun `a custom tip percentage typed during the ride is saved on the backend`() {
        RideRoutes.stepSeconds(4)
        runBlocking { appComponent.bookingRepository.saveBooking(BookingTip(bookingId, DomainTip(10.0, TipType.PERCENTAGE))) }
        rideFor(4.5)
        val custom = viewModel<app.booking.tips.ui.SetTipBookingViewModel>(21)
        custom.onNavigate(true)
        await("the ride's tip") { custom.amountText.value == "10" }
        custom.updatePercentageAmount(enteredAmount = "12")
        runBlocking { custom.requestSubmitTip() }
        assertEquals(12.0, runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.tip?.amount)
    }

    @Test
    fun `the long-wait prompt shows the ride, and its cancel asks to confirm before cancelling`() {
        RideRoutes.stepSeconds(60)
        val prompt = viewModel<app.elnovia.awaiting.driver.LongWaitingPromptViewModel>(19)
        prompt.onNavigate(null)
        prompt.refresh()
        await("the pickup") { prompt.pickupText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        assertEquals("This is taking longer than usual", prompt.titleText.value)
        prompt.onCloseRequested()
        await("the confirmation") { prompt.cancelDialogEvents.value?.getContentIfNotHandled() != null }
        prompt.cancelBooking()
        await("the cancellation") {
            runBlocking { appComponent.bookingRepository.getBookingById(bookingId) as DataState.Success }.data.status == BookingStatus2.CANCELLED
        }
        prompt.cancelJobs()
    }

    @Test
    fun `the long-wait prompt shows in the booking activity`() {
        RideRoutes.stepSeconds(60)
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        (home.component as BookingComponent).elnoViaCoordinator.goToWaitingConfirmation()
        val host = home.supportFragmentManager.findFragmentById(com.crossstreetcars.passengerapp.R.id.activity_booking_nav_host)!!
        await("the prompt") { (host.childFragmentManager.primaryNavigationFragment?.view)?.let { "This is taking longer than usual" in texts(it) } == true }
        (host.childFragmentManager.primaryNavigationFragment as com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment).viewModel.cancelJobs()
    }
}
