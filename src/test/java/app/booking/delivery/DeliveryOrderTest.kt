/*
 * Robolectric tests of the delivery order flow. Before each test, signIn builds a fresh
 * BookingComponent. A test then either drives a DeliveryOrderViewModelImpl directly, or opens
 * BookingActivity and walks from the delivery chip to the order form through formFromHome and
 * orderFromHome. Because view model work and navigation finish asynchronously, every step waits
 * with await, which drains the main looper between checks. Results are read from the form's
 * bindings, the view model's errorEvents, the latest shown dialog and the bookings that
 * BackendServer recorded. After each test, stop tears down the home activity if one was built,
 * then stops the server.
 */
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
import app.util.NoCoverageDispatchError
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.booking.presentation.delivery.deliverytype.DeliveryTypeListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import app.ui.binding2.DateBottomSheetBinding
import com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment
import org.threeten.bp.ZonedDateTime
import app.booking.offer.pickDateAndTime
import backend.BackendServer
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.util.DuplicatedPrebookErrorEvent
import app.common.toCreateBookingRequest
import org.junit.runner.RunWith
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.util.PreauthErrorEvent
import backend.PaymentRoutes
import com.belronex.booking.presentation.paymentauthorization.DeliveryPaymentAuthorizationFragment
import com.stripe.android.view.PaymentRelayActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The delivery order form, from the home screen's delivery chip, and its view model as the booking
 * component builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    /**
     * This instance comes from the component's provider and is not the one the displayed form
     * uses. Only pickupAt and the test that calls it drive it.
     */
    private lateinit var viewModel: DeliveryOrderViewModelImpl
    /**
     * Only formFromHome sets this field, so stop must check isInitialized before closing it.
     */
    private lateinit var homeScreen: ActivityController<BookingActivity>

    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
        viewModel = component.deliveryOrderViewModelProvider.get()
    }

    @After
    fun stop() {
        // The home is closed, so a placed delivery's tracking stops showing its polls in the next test.
        if (::homeScreen.isInitialized) homeScreen.pause().stop().destroy()
        // The server is stopped after every test, so the next test's signedInBookingComponent
        // starts and signs in against a new run.
        BackendServer.stop()
    }

    /**
     * Polls up to 1000 rounds with a 10 ms sleep each, about ten seconds plus looper time, then
     * fails with the name of the step. Each round idles the main looper before testing done, so
     * posted UI work and LiveData updates have run. A condition that is already true still costs
     * one idle.
     */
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
        // Replaces the shared current booking as a whole: the pickup at the given point, a fixed
        // Montréal destination, the grocery type and cash payment.
        appComponent.currentBooking.booking = DomainBooking(
            pickup = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(latitude, longitude)),
            destination = DomainAddress(description = "1000 Rue Sainte-Catherine Ouest", coordinates = Coordinates(45.5005, -73.5720)),
            deliveryType = DeliveryType2.GROCERY,
            paymentMethod = CashPaymentMethod()
        )
        // The call is launched, not awaited. Its outcome shows up later in errorEvents, which
        // callers poll with await.
        viewModel.viewModelScope.launch { viewModel.onPickupAddressSet() }
    }

    @Test
    fun `a pickup no fleet serves shows the delivery-unavailable dialog`() {
        // A point in Toronto, far from the Montréal addresses the other tests use, serves as a
        // pickup that no fleet serves.
        pickupAt(43.6532, -79.3832)
        await("the dialog") { viewModel.errorEvents.value?.content is DeliveryUnavailableEvent }
    }

    /** The home screen as the app opens it; its delivery chip opens the order form, whose pickup is then set as the search sets it. */
    private fun formFromHome(): Pair<Fragment, DeliveryOrderFragment> {
        // Sets up the same state as setDeviceLocation, with a fix next to the Sainte-Catherine
        // address. The form is later expected to show that address as its delivery address.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 45.5006; longitude = -73.5719; time = System.currentTimeMillis() })
        // The profile is saved before the activity is built, so it is already stored when the home
        // screen sets up.
        runBlocking { appComponent.currentBooking.saveProfile(DomainBooking(paymentMethod = CashPaymentMethod())) }
        homeScreen = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val home = homeScreen.get()
        // The nav host's primaryNavigationFragment is the current destination. Every later wait on
        // navigation inspects it.
        val host = home.supportFragmentManager.findFragmentById(com.crossstreetcars.passengerapp.R.id.activity_booking_nav_host)!!
        await("the delivery chip") { home.binding.secondaryChip.visibility == android.view.View.VISIBLE }
        home.binding.secondaryChip.performClick()
        await("the order form") { host.childFragmentManager.primaryNavigationFragment is DeliveryOrderFragment }
        val form = host.childFragmentManager.primaryNavigationFragment as DeliveryOrderFragment
        assertEquals("1000 Rue Sainte-Catherine Ouest, Montréal", form.binding.deliveryAddressButton.text.toString())
        // Writes the pickup straight into the shared booking, then runs onPickupAddressSet on the
        // form's own view model. The wait checks both the customer name and the pickup label, so
        // the profile and the address have both reached the form.
        appComponent.currentBooking.booking!!.pickup = DomainAddress(description = "Marché Jean-Talon", coordinates = Coordinates(45.5363, -73.6150))
        form.viewModel.viewModelScope.launch { form.viewModel.onPickupAddressSet() }
        await("the form") { form.binding.customerName.text.toString() == "Ada Lovelace" && form.binding.pickupAddressButton.text.toString() == "Marché Jean-Talon" }
        return host to form
    }

    /** The form from the home, its type chosen and its order number typed, then Order; gives the nav host. */
    private fun orderFromHome(type: DeliveryType2, label: String, number: String): Fragment {
        val (host, form) = formFromHome()
        // The type is set and onDeliveryTypeSelected is run, and the wait holds until the button
        // shows label, so the Order click sees the chosen type.
        appComponent.currentBooking.booking!!.deliveryType = type
        form.viewModel.viewModelScope.launch { form.viewModel.onDeliveryTypeSelected() }
        await("the type") { form.binding.orderTypeButton.text.toString() == label }
        form.binding.orderNumber.setText(number)
        // Returns right after the click without waiting for any result; each caller waits for the
        // outcome it expects.
        form.binding.confirmButton.performClick()
        return host
    }

    @Test
    fun `the delivery chip opens the form, and Order places the delivery and opens its tracking`() {
        val host = orderFromHome(DeliveryType2.RESTAURANT, "Restaurant", "A-17")
        // Both tracking screens are accepted, because the placed delivery may open either one.
        await("the tracking") { host.childFragmentManager.primaryNavigationFragment.let { it is PendingElnoViaFragment || it is AssigningDriverFragment } }
        // The newest recorded booking is taken as the one just placed.
        val placed = BackendServer.bookings().last()
        assertEquals("offer-delivery", placed.get("offerId").asString)
        val notes = placed.get("notes").asString
        // The notes are passed as the assertion message, so a failure prints them. They must
        // contain the order number, the profile's name and the type label.
        assertTrue(notes, notes.contains("A-17") && notes.contains("Ada Lovelace") && notes.contains("Restaurant"))
    }

    @Test
    fun `a delivery whose payment needs authorization opens its authorization screen, and the bank's refusal closes it`() {
        // Switches the payment routes to require authorization for the order placed next.
        PaymentRoutes.requireAuthorization(true)
        val host = orderFromHome(DeliveryType2.PHARMACY, "Pharmacy", "PH-2201")
        await("the authorization screen") { (host.childFragmentManager.primaryNavigationFragment as? DeliveryPaymentAuthorizationFragment)?.isResumed == true }
        val screen = host.childFragmentManager.primaryNavigationFragment as DeliveryPaymentAuthorizationFragment
        await("the redirect prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).contains("Confirm your payment"))
        // The redirect prompt is a custom dialog, so its confirm button is found by id and
        // clicked.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.crossstreetcars.passengerapp.R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        val home = homeScreen.get()
        // The bank's page is started for a result. It is read off the home activity's shadow
        // instead of being launched.
        await("the bank's page") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val bank = shadowOf(home).nextStartedActivityForResult
        // Home is paused and stopped as it would be behind another activity. The relay activity is
        // then built from the same intent, and its result intent is fed back to home with
        // RESULT_OK. Restarting and resuming home lets that result reach the authorization screen.
        homeScreen.pause().stop()
        val page = Robolectric.buildActivity(PaymentRelayActivity::class.java, bank.intent).setup().get()
        shadowOf(home).receiveResult(bank.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        homeScreen.restart().resume()
        // The refusal must both raise a PreauthErrorEvent and show an AlertDialog. Its positive
        // button then returns navigation to the order form.
        await("the payment error") { screen.viewModel.errorEvents.value?.content is PreauthErrorEvent && ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the screen closed") { host.childFragmentManager.primaryNavigationFragment is DeliveryOrderFragment }
    }

    @Test
    fun `the type and the date chosen on the form's sheets show on the form`() {
        val (host, form) = formFromHome()
        form.binding.orderTypeButton.performClick()
        await("the type sheet") { host.childFragmentManager.fragments.any { it is DeliveryTypeListBottomSheetFragment } }
        val sheet = host.childFragmentManager.fragments.first { it is DeliveryTypeListBottomSheetFragment } as DeliveryTypeListBottomSheetFragment
        // The list shows four types. Child 1 is the one that later reads as Pharmacy on the form
        // and on the booking.
        await("the types") { sheet.binding.fragmentDeliveryTypeListBottomSheetList.childCount == 4 }
        sheet.binding.fragmentDeliveryTypeListBottomSheetList.getChildAt(1).performClick()
        await("the choice") { sheet.viewModel.confirmButton.value?.isEnabled == true }
        // onSelected is called directly on the confirm button's state rather than by a view click,
        // once the wait shows that it is enabled.
        sheet.viewModel.confirmButton.value!!.onSelected()
        await("the type on the form") { form.binding.orderTypeButton.text.toString() == "Pharmacy" }
        await("the sheet closed") { host.childFragmentManager.fragments.none { it is DeliveryTypeListBottomSheetFragment } }
        assertEquals(DeliveryType2.PHARMACY, appComponent.currentBooking.booking!!.deliveryType)

        form.binding.dateButton.performClick()
        await("the date sheet") { host.childFragmentManager.fragments.any { it is DeliveryDateBottomSheetFragment } }
        val dateSheet = host.childFragmentManager.fragments.first { it is DeliveryDateBottomSheetFragment }
        val dates = DataBindingUtil.getBinding<DateBottomSheetBinding>(dateSheet.requireView())!!
        // A day two days ahead is used. After the picker's result the looper is idled, so the
        // sheet holds the choice before it is confirmed.
        val day = ZonedDateTime.now().plusDays(2)
        dates.dateButton.performClick()
        pickDateAndTime(day, 18, 30)
        shadowOf(Looper.getMainLooper()).idle()
        dates.confirmButton.performClick()
        await("the date on the form") { form.binding.dateButton.text.contains("18:30") }
        await("the date sheet closed") { host.childFragmentManager.fragments.none { it is DeliveryDateBottomSheetFragment } }
        // Only the day of the month is compared, since the form's text already showed the 18:30
        // time.
        assertEquals(day.dayOfMonth, appComponent.currentBooking.booking!!.pickupDate!!.dayOfMonth)
    }

    @Test
    fun `Order without a type shows which field is missing and places nothing`() {
        val (_, form) = formFromHome()
        // The count is taken after the form loads, so the check covers only what the click adds.
        val before = BackendServer.bookings().size
        form.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.binding.fragmentDeliveryOrderTypeTextInputLayout.error != null)
        // The name field must have no error, because the saved profile filled it. The type field
        // alone must be flagged.
        assertEquals(null, form.binding.fragmentDeliveryOrderCustomerNameTextInputLayout.error)
        assertEquals(before, BackendServer.bookings().size)
    }

    @Test
    fun `a pickup the stand-in doesn't cover when ordering shows the no-coverage dialog`() {
        val (_, form) = formFromHome()
        // The type is set first so that coverage is the only check left to fail at Order.
        appComponent.currentBooking.booking!!.deliveryType = DeliveryType2.GROCERY
        form.viewModel.viewModelScope.launch { form.viewModel.onDeliveryTypeSelected() }
        await("the type") { form.binding.orderTypeButton.text.isNotEmpty() }
        // The pickup moves to Toronto without running onPickupAddressSet, so the coverage problem
        // only surfaces when Order is pressed.
        appComponent.currentBooking.booking!!.pickup = DomainAddress(description = "Toronto", coordinates = Coordinates(43.6532, -79.3832))
        form.binding.confirmButton.performClick()
        await("the dialog") { form.viewModel.errorEvents.value?.content is NoCoverageDispatchError && ShadowDialog.getLatestDialog()?.isShowing == true }
        val title = app.getString(com.crossstreetcars.passengerapp.R.string.coverage_dispatch_error_title)
        // The dialog's views are searched with texts for the coverage error title from the app's
        // resources.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.content).let { texts(it) }.contains(title))
    }

    @Test
    fun `a delivery for a time the user has already booked shows the duplicate pre-booking dialog`() {
        val (_, form) = formFromHome()
        // The pickup date two days ahead makes the delivery a pre-booking.
        appComponent.currentBooking.booking!!.apply { deliveryType = DeliveryType2.GROCERY; pickupDate = ZonedDateTime.now().plusDays(2) }
        form.viewModel.viewModelScope.launch { form.viewModel.onDeliveryTypeSelected() }
        await("the type") { form.binding.orderTypeButton.text.isNotEmpty() }
        // The same booking is first placed directly through the repository, so the later Order
        // click repeats a time the user has already booked.
        runBlocking { appComponent.bookingRepository.fetchBookingDetails(toCreateBookingRequest(appComponent.currentBooking.booking!!)) }
        // The count is taken after the first booking, so the assertion shows that the click added
        // nothing.
        val before = BackendServer.bookings().size
        form.binding.confirmButton.performClick()
        // The event is compared by equality with DuplicatedPrebookErrorEvent itself, not by type.
        await("the dialog") { form.viewModel.errorEvents.value?.content == DuplicatedPrebookErrorEvent }
        assertEquals(before, BackendServer.bookings().size)
    }

    /**
     * Collects texts depth first, in child order. Any TextView, including subclasses such as
     * buttons, gives its text; other non-group views give nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
