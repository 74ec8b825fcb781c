package app.booking.delivery

import android.app.Application
import app.booking.core.model.DomainBooking
import app.booking.fetchfleets.FetchDeliveryFleetsUseCase
import app.booking.fetchoffer.FetchAndSaveOfferUseCase
import app.booking.model.offer.OfferResult
import app.booking.network.offer.OfferApi
import app.booking.network.offer.OfferNetworkDataSource
import app.core.domain.model.geo.coordinates.Coordinates
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import backend.BackendServer
import com.belronex.core.domain.model.address.DomainAddress
import dagger.hilt.internal.GeneratedComponentManager
import domain.usecase.saveoffer.SaveBookingOfferUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The delivery order's offer: the delivery fleet's first offer for the route, saved on the current
 * booking; a pickup that no fleet serves (OFFER-SERVICE-10) is reported as fleet unavailable.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOfferTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var useCase: FetchAndSaveOfferUseCase

    @Before
    fun signIn() {
        for (attempt in 1..120) {
            try { BackendServer.start(8765); break } catch (busy: java.net.BindException) { Thread.sleep(500) }
        }
        val tokens = BackendServer.signIn("passenger-1")
        appComponent = (app as GeneratedComponentManager<*>).generatedComponent() as PassengerAppComponent
        appComponent.tokenAdder.addTokens(DomainTokens(
            tokens.get("access_token").asString, tokens.get("refresh_token").asString, tokens.get("id_token")?.asString))
        val current = appComponent.currentBooking
        useCase = FetchAndSaveOfferUseCase(
            FetchDeliveryFleetsUseCase(FetchCurrentBookingUseCase(current), OfferNetworkDataSource(appComponent.network.client(OfferApi::class.java))),
            SaveBookingOfferUseCase(current)
        )
    }

    @After
    fun stop() = BackendServer.stop()

    private fun route(pickupLatitude: Double, pickupLongitude: Double) {
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(coordinates = Coordinates(pickupLatitude, pickupLongitude)),
            destination = DomainAddress(coordinates = Coordinates(45.5363, -73.6150))
        )
    }

    @Test
    fun `the delivery fleet's offer is saved on the booking`() = runBlocking {
        route(45.5005, -73.5720)
        val result = useCase.fetchOffer()
        assertEquals("offer-delivery", (result as OfferResult.Success).offer.id)
        assertEquals("offer-delivery", appComponent.currentBooking.booking!!.offer!!.id)
    }

    @Test
    fun `a pickup no fleet serves is fleet unavailable`() = runBlocking {
        route(43.6532, -79.3832)
        assertEquals(OfferResult.FleetUnavailable, useCase.fetchOffer())
    }
}
