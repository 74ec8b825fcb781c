/*
 * Test helpers for a signed-in booking session under Robolectric. signedInBookingComponent starts
 * the backend, signs a subject in, hands the returned tokens to the Hilt app component and builds
 * a BookingComponent over that component. setDeviceLocation makes a GPS fix available through the
 * shadowed LocationManager. bookRide places a fixed ride through the app component's
 * bookingRepository. The first helper is the one that adds the tokens, so the tests call it before
 * the others.
 */
package app.booking

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.booking.di.BookingComponent
import app.di.PassengerAppComponent
import backend.BackendServer
import dagger.hilt.internal.GeneratedComponentManager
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
import app.start.startBackend
import app.common.result.DataState
import app.domain.model.BookingCreateRequest
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.CreateBookingRequestBody
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * Starts the backend stand-in (waiting while another run holds its port), signs [sub] in on it and
 * builds the booking activity's component over the app's, as BookingActivity builds it.
 */
fun signedInBookingComponent(app: Application, sub: String = "passenger-1"): BookingComponent {
    // The order matters: the backend is started, the subject is signed in on it, and only then are
    // the tokens handed to the app.
    startBackend()
    val tokens = BackendServer.signIn(sub)
    // The Application is cast to Hilt's GeneratedComponentManager to reach its singleton
    // component. The cast throws if the test runs under an application that Hilt did not generate.
    val appComponent = (app as GeneratedComponentManager<*>).generatedComponent() as PassengerAppComponent
    // get gives null for an absent key. So a missing id_token passes null through the safe call,
    // while a missing access or refresh token throws and fails the test.
    appComponent.tokenAdder.addTokens(DomainTokens(
        tokens.get("access_token").asString, tokens.get("refresh_token").asString, tokens.get("id_token")?.asString))
    // The modules are passed by position in a fixed order, then the app component, the application
    // and a null final argument. Any change to the constructor's parameter order must be matched
    // here.
    return BookingComponent(
        BookingDataModule(), BookingNetworkModule(), BookingMapperModule(), BookingServiceModule(),
        BookingStorageModule(), BookingDispatcherModule(), BookingConfigModule(), BookingAnalyticsModule(),
        BookingApiModule(), BookingRepositoryModule(), BookingUseCaseModule(), BookingViewModelModule(),
        appComponent, app, null
    )
}

/** The device's location, with the permission granted and location on. */
fun setDeviceLocation(latitude: Double, longitude: Double) {
    // The permission is granted and location is enabled before the fix is simulated, so code that
    // checks either one sees the fix as usable.
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setLocationEnabled(true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        // The fix is stamped with the current wall-clock time rather than left at zero.
        time = System.currentTimeMillis()
    })
}

/**
 * Books a ride from Sainte-Catherine to McGill through the app's booking repository, for
 * [pickupTime] (null: for now), paid as [payment] says; returns its id.
 */
fun PassengerAppComponent.bookRide(pickupTime: Date? = null, payment: BookingPayment? = null): String = runBlocking {
    (bookingRepository.fetchBookingDetails(BookingCreateRequest(CreateBookingRequestBody(offerId = "offer-regular",
        origin = BookingLocation(45.5005, -73.572, "1000 Rue Sainte-Catherine Ouest, Montréal"),
        destination = BookingLocation(45.5048, -73.5772, "McGill"), pickupTime = pickupTime, payment = payment))) as DataState.Success).data.bookingId!!
}
