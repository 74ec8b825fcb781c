package app.ride

import android.app.Application
import android.os.Looper
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.common.result.DataState
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.model.BookingCreateRequest
import app.elnovia.awaiting.driver.AssigningDriverViewModel
import app.elnovia.pending.ui.PendingElnoViaViewModel
import app.main.booking.di.module.api.BookingApiModule
import app.main.booking.di.module.data.BookingAnalyticsModule
import app.main.booking.di.module.data.BookingConfigModule
import app.main.booking.di.module.data.BookingDataModule
import app.main.booking.di.module.data.BookingDispatcherModule
import app.main.booking.di.module.data.BookingMapperModule
import app.main.booking.di.module.data.BookingNetworkModule
import app.main.booking.di.module.data.BookingServiceModule
import app.main.booking.di.module.data.BookingStorageModule
import app.main.booking.di.module.domain.BookingRepositoryModule
import app.main.booking.di.module.domain.BookingUseCaseModule
import app.main.booking.di.module.domain.BookingViewModelModule
import backend.BackendServer
import backend.RideRoutes
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.CreateBookingRequestBody
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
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
        // Other worktrees' tests use the same port: wait for it to be free.
        for (attempt in 1..120) {
            try { BackendServer.start(8765); break } catch (busy: java.net.BindException) { Thread.sleep(500) }
        }
        RideRoutes.stepSeconds(1)
        val tokens = BackendServer.signIn("passenger-1")
        appComponent = (app as GeneratedComponentManager<*>).generatedComponent() as PassengerAppComponent
        appComponent.tokenAdder.addTokens(DomainTokens(
            tokens.get("access_token").asString, tokens.get("refresh_token").asString, tokens.get("id_token")?.asString))
        component = BookingComponent(
            BookingDataModule(), BookingNetworkModule(), BookingMapperModule(), BookingServiceModule(),
            BookingStorageModule(), BookingDispatcherModule(), BookingConfigModule(), BookingAnalyticsModule(),
            BookingApiModule(), BookingRepositoryModule(), BookingUseCaseModule(), BookingViewModelModule(),
            appComponent, app, null
        )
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
}
