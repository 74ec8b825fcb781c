package app.booking.offer

import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.confirmation.PreBookingConfirmationFragment
import app.ui.binding2.FragmentOfferBinding
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import android.os.Looper
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.core.domain.model.geo.coordinates.Coordinates
import app.booking.signedInBookingComponent
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.booking.core.model.BookingStatus2
import app.common.result.DataState
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowTimePickerDialog
import app.booking.customfield.CustomFieldTextViewModel
import app.offer.customfields.CustomFieldNextAction
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.threeten.bp.ZonedDateTime
import com.belronex.core.domain.model.address.DomainAddress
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
 * The offer screen's view model as the booking component builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OfferTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    private lateinit var viewModel: CheckoutViewModel

    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
        viewModel = component.offerViewModelProvider.get()
    }

    @After
    fun stop() = BackendServer.stop()

    private fun await(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun `the route's offers come with ETA and fare, and Book places the chosen one with the notes`() {
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150)),
            notes = "Gate 4"
        )
        viewModel.refresh()
        await("the fares") { viewModel.offerItems.value.orEmpty().map { it as OfferListItemViewModel }.let { items -> items.size == 2 && items.all { it.cost.isNotEmpty() } } }
        val items = viewModel.offerItems.value!!.map { it as OfferListItemViewModel }
        assertEquals(listOf("Regular", "Van"), items.map { it.name })
        assertTrue(items.all { it.eta.endsWith("min") })
        assertEquals("offer-regular", appComponent.currentBooking.booking!!.offer!!.id)

        items[1].onOfferItemSelected!!("offer-van")
        await("the choice") { appComponent.currentBooking.booking!!.offer!!.id == "offer-van" }
        viewModel.createBooking()
        await("the booking") { viewModel.offerCompletedEvent.value != null }

        val placed = appComponent.currentBooking.booking!!
        assertEquals("offer-van", placed.offer!!.id)
        assertEquals("Gate 4", placed.notes)
        assertTrue(BackendServer.requests().any { it.get("method").asString == "GET" && it.get("path").asString == "/v1/bookings/${placed.bookingId}" })
    }

    @Test
    fun `a ride booked for later shows in the pre-booking confirmation, whose cancel cancels it on the backend`() {
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150)),
            pickupDate = ZonedDateTime.now().plusDays(2)
        )
        viewModel.refresh()
        await("the offer") { viewModel.isBookEnabled.value == true }
        viewModel.createBooking()
        await("the booking") { viewModel.offerCompletedEvent.value != null }
        val bookingId = appComponent.currentBooking.booking!!.bookingId!!

        val confirmation = component.preBookingConfirmationViewModelProvider.get()
        confirmation.onNavigate(null)
        await("the confirmation") { confirmation.titleText.value != null }
        assertEquals("1000 Rue Sainte-Catherine Ouest", confirmation.pickupText.value)
        confirmation.onCloseRequested()
        assertTrue(confirmation.cancelDialogEvents.value != null)
        confirmation.cancelBooking()
        await("the cancellation") { appComponent.currentBooking.booking == null }

        val onBackend = runBlocking { appComponent.bookingRepository.getBookingById(bookingId) }
        assertEquals(BookingStatus2.CANCELLED, (onBackend as DataState.Success).data.status)
    }

    @Test
    fun `the pre-booking sheet takes a date and a time from the pickers and keeps them on the booking`() {
        appComponent.currentBooking.booking = DomainBooking()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val sheet = component.preBookDateTimeViewModelProvider.get()
        sheet.onNavigate(null)
        await("the default date") { sheet.dateText.value.orEmpty().isNotEmpty() }

        val day = ZonedDateTime.now().plusDays(3)
        sheet.viewModelScope.launch { sheet.showDatePicker() }
        await("the date picker") { ShadowDatePickerDialog.getLatestDialog() != null }
        (ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        await("the time picker") { ShadowTimePickerDialog.getLatestDialog() != null }
        (ShadowTimePickerDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(18, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        await("the time") { sheet.selectedDate?.hour == 18 }
        sheet.viewModelScope.launch { sheet.saveDate(sheet.selectedDate) }
        await("the saved date") { appComponent.currentBooking.booking!!.pickupDate != null }
        val saved = appComponent.currentBooking.booking!!.pickupDate!!
        assertEquals(listOf(day.dayOfMonth, 18, 30), listOf(saved.dayOfMonth, saved.hour, saved.minute))
    }

    @Test
    fun `a fleet's offer list switches the booking's offer`() {
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150))
        )
        viewModel.refresh()
        await("the offer") { viewModel.isBookEnabled.value == true }

        val sheet = component.offerListViewModelProvider.get()
        sheet.load("fleet-1")
        await("the fleet's offers") { sheet.offerListState.value?.size == 2 }
        val rows = sheet.offerListState.value!!.map { it as OfferListItemBottomSheetViewModel }
        assertEquals(listOf(true, false), rows.map { it.isCurrent })
        await("the current offer's fare") { sheet.fleetState.value?.fare != null }
        rows[1].onOfferItemSelected("offer-van")
        await("the fare") { sheet.fleetState.value?.offer?.id == "offer-van" && sheet.fleetState.value?.fare != null }
        sheet.confirmButtonState.value!!.onSelected()
        await("the switch") { appComponent.currentBooking.booking!!.offer!!.id == "offer-van" }
    }

    @Test
    fun `a business booking asks for its custom fields, OK waits for the required one, and they go into the request`() {
        val business = BackendServer.signIn("business-1")
        appComponent.tokenAdder.addTokens(DomainTokens(
            business.get("access_token").asString, business.get("refresh_token").asString, business.get("id_token")?.asString))
        assertTrue("business account current", appComponent.isBusinessAccountUseCase())
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            destination = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150))
        )
        viewModel.refresh()
        await("the offer") { viewModel.isBookEnabled.value == true }
        viewModel.createBooking()
        await("the custom fields asked for") { viewModel.isLoading.value == false && BackendServer.requests().any { it.get("path").asString == "/v1/business/custom-fields" } }
        assertTrue(BackendServer.bookings().none { it.get("sub").asString == "business-1" })

        val form = component.customFieldsViewModelProvider.get()
        form.onNavigate(null)
        await("the fields") { form.customFields.value?.size == 2 }
        assertEquals(false, form.customFieldsValidator.validate(form.getDomainFields()))
        (form.getCustomFieldItems().first { it is CustomFieldTextViewModel } as CustomFieldTextViewModel).input.value = "CC-42"
        assertEquals(true, form.customFieldsValidator.validate(form.getDomainFields()))
        form.viewModelScope.launch { CustomFieldNextAction(form)() }
        await("the fields saved") { appComponent.currentBooking.booking!!.fields != null }

        viewModel.createBooking()
        await("the booking") { viewModel.offerCompletedEvent.value != null }
        val placed = BackendServer.bookings().last()
        assertEquals("CC-42", placed.getAsJsonObject("fields").get("cost-centre").asString)
    }
    /** The home screen as the app opens it, with the booking given; a destination picked there opens the offers. */
    private fun offersFromHome(booking: DomainBooking): Pair<Fragment, FragmentOfferBinding> {
        runBlocking { appComponent.currentBooking.saveProfile(booking) }
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(com.crossstreetcars.passengerapp.R.id.activity_booking_nav_host)!!
        val panel = host.childFragmentManager.primaryNavigationFragment as PickupAddressFragment
        panel.binding.searchCard.performClick()
        await("the destination field") { panel.viewModel.addressViewModel.isDestination() }
        shadowOf(Looper.getMainLooper()).idle()
        panel.binding.fromSearchItem.editText.setText("Gauchetière")
        await("the suggestions") { panel.binding.resultsList.childCount >= 2 }
        panel.binding.resultsList.getChildAt(1).performClick()
        await("the offer screen") { host.childFragmentManager.primaryNavigationFragment is OfferFragment }
        val offers = host.childFragmentManager.primaryNavigationFragment as OfferFragment
        val screen = DataBindingUtil.getBinding<FragmentOfferBinding>(offers.requireView())!!
        await("the offers") { screen.offerItemsRecycler.adapter?.itemCount == 2 && screen.offerItemsRecycler.childCount > 0 && offers.viewModel.isBookEnabled.value == true }
        return host to screen
    }

    private val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))
    private val cash = DomainPaymentMethod(paymentMethodType = DomainPaymentMethodType.CASH)

    @Test
    fun `a destination picked on the home screen opens the offers, and Book places the booking`() {
        val (_, screen) = offersFromHome(DomainBooking(pickup = pickup, paymentMethod = cash))
        // The fare comes with its own request, after the row is listed.
        await("the first offer's fare") { texts(screen.offerItemsRecycler.getChildAt(0)).contains("Fixed fare: £4.21") }
        val row = screen.offerItemsRecycler.getChildAt(0)
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("Regular", "Fixed fare: £4.21")))
        screen.bookButton.performClick()
        await("the booking") { runBlocking { (appComponent.currentBooking.getProfile() as DataState.Success).data.bookingId } != null }
        assertEquals("offer-regular", appComponent.currentBooking.booking!!.offer!!.id)
    }

    @Test
    fun `Book for a later ride opens the pre-booking confirmation`() {
        val (host, screen) = offersFromHome(DomainBooking(pickup = pickup, paymentMethod = cash, pickupDate = ZonedDateTime.now().plusDays(2)))
        screen.bookButton.performClick()
        await("the confirmation") { host.childFragmentManager.primaryNavigationFragment is PreBookingConfirmationFragment }
        val confirmation = host.childFragmentManager.primaryNavigationFragment as PreBookingConfirmationFragment
        await("its booking") { confirmation.viewModel.pickupText.value == pickup.description }
    }

    @Test
    fun `Close on the offers goes back to the pickup panel`() {
        val (host, screen) = offersFromHome(DomainBooking(pickup = pickup, paymentMethod = cash))
        screen.dismissButton.performClick()
        await("the pickup panel") { host.childFragmentManager.primaryNavigationFragment is PickupAddressFragment }
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
