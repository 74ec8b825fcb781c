package app.booking

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.booking.di.BookingComponent
import app.booking.ui.BookingViewModel
import app.booking.ui.EmptyTooltipEvent
import app.booking.ui.MapMoveEvent
import app.booking.ui.MapZoomEvent
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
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
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The booking home's view model as the booking component builds it, against the backend stand-in
 * and the device's location.
 */
@RunWith(RobolectricTestRunner::class)
class BookingHomeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: BookingViewModel

    @Before
    fun signIn() {
        // Other worktrees' tests use the same port: wait for it to be free.
        for (attempt in 1..120) {
            try { BackendServer.start(8765); break } catch (busy: java.net.BindException) { Thread.sleep(500) }
        }
        val tokens = BackendServer.signIn("passenger-1")
        val appComponent = (app as GeneratedComponentManager<*>).generatedComponent() as PassengerAppComponent
        appComponent.tokenAdder.addTokens(DomainTokens(
            tokens.get("access_token").asString, tokens.get("refresh_token").asString, tokens.get("id_token")?.asString))
        viewModel = BookingComponent(
            BookingDataModule(), BookingNetworkModule(), BookingMapperModule(), BookingServiceModule(),
            BookingStorageModule(), BookingDispatcherModule(), BookingConfigModule(), BookingAnalyticsModule(),
            BookingApiModule(), BookingRepositoryModule(), BookingUseCaseModule(), BookingViewModelModule(),
            appComponent, app, null
        ).bookingViewModelProvider.get()
    }

    @After
    fun stop() = BackendServer.stop()

    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun setDeviceLocation(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** The map is ready: the home loads its booking and, having no pickup, the device's place. */
    private fun mapReady() {
        viewModel.loaded = true
        viewModel.onNavigate(null)
    }

    @Test
    fun `the pickup at the device location gets its address, no banner and the ETA`() {
        setDeviceLocation(45.5006, -73.5719)
        mapReady()
        await("the address") { viewModel.descriptionText.value == "1000 Rue Sainte-Catherine Ouest, Montréal" }
        await("the coverage") { viewModel.locationPermissionEvent.value?.content == MapMoveEvent }
        await("the ETA") { viewModel.loading.value == false && viewModel.etaValue.value != null }
        assertEquals(45.5005, viewModel.mapContent.value!!.content.pickupPin!!.position!!.latitude, 1e-6)
    }

    @Test
    fun `a pickup outside the service area shows the no-coverage banner and no ETA`() {
        setDeviceLocation(43.6532, -79.3832)
        mapReady()
        await("the coverage") { viewModel.locationPermissionEvent.value?.content == EmptyTooltipEvent }
        assertNull(viewModel.etaValue.value)
    }

    @Test
    fun `without the location permission the recentre shows the permission banner`() {
        mapReady()
        viewModel.refreshLocation()
        await("the banner") { viewModel.locationPermissionEvent.value?.content == MapZoomEvent }
    }
}
