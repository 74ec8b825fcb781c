package app.booking.delivery

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.booking.core.model.DeliveryType2
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.common.core.model.payment.CashPaymentMethod
import app.core.domain.model.geo.coordinates.Coordinates
import app.booking.signedInBookingComponent
import app.di.PassengerAppComponent
import app.util.DeliveryUnavailableEvent
import backend.BackendServer
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.launch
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
 * The delivery order form's view model as the booking component builds it, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    private lateinit var viewModel: DeliveryOrderViewModelImpl

    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
        viewModel = component.deliveryOrderViewModelProvider.get()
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

    /** The delivery's addresses, type and payment as the form's pickers leave them. */
    private fun pickupAt(latitude: Double, longitude: Double) {
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(latitude, longitude)),
            destination = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            deliveryType = DeliveryType2.GROCERY,
            paymentMethod = CashPaymentMethod()
        )
        viewModel.viewModelScope.launch { viewModel.onPickupAddressSet() }
    }

    @Test
    fun `ordering places the delivery with its details for the driver`() {
        pickupAt(45.5363, -73.6150)
        await("the form") {
            viewModel.deliveryInfo.value?.let { it.isFareVisible && it.customerName != null && it.orderType != null } == true &&
                viewModel.paymentMethod != null
        }
        viewModel.deliveryInfo.value!!.orderNumber = "A-17"
        viewModel.viewModelScope.launch { PrepareAndSendDeliveryRequest(viewModel)() }
        await("the delivery") { viewModel.effects.value != null }

        val placed = appComponent.currentBooking.booking!!
        assertEquals("offer-delivery", placed.offer!!.id)
        assertTrue(placed.notes!!, placed.notes!!.contains("A-17") && placed.notes!!.contains("Ada"))
    }

    @Test
    fun `a pickup no fleet serves shows the delivery-unavailable dialog`() {
        pickupAt(43.6532, -79.3832)
        await("the dialog") { viewModel.errorEvents.value?.content is DeliveryUnavailableEvent }
    }

    @Test
    fun `the delivery type sheet lists the four kinds and keeps the chosen one`() {
        appComponent.currentBooking.booking = DomainBooking()
        val sheet = component.deliveryTypeListViewModelProvider.get()
        sheet.onNavigate(null)
        await("the types") { sheet.itemsList.value?.size == 4 }
        assertEquals(listOf("Grocery", "Pharmacy", "Restaurant", "Other"), sheet.itemsList.value!!.map { it.text })
        sheet.confirmButton.observeForever { }
        assertEquals(false, sheet.confirmButton.value!!.isEnabled)
        sheet.itemsList.value!![1].onClick!!(1)
        await("the choice") { sheet.confirmButton.value?.isEnabled == true }
        sheet.confirmButton.value!!.onSelected()
        await("the saved type") { appComponent.currentBooking.booking!!.deliveryType == DeliveryType2.PHARMACY }
    }
}
